/*
 * Attaches the hidden permission fragment to an activity and turns one request for several
 * permissions into a single PermissionResult callback. The constructor finds the fragment by tag
 * or adds a new one, then registers itself as its result callback. requestPermissions2 stores the
 * caller's callback, skips permissions already granted or revoked by policy, and either hands the
 * rest to the fragment or answers at once. When the fragment reports back, onResult picks
 * grantedAll, closedForeverByUser or refused. Each request overwrites permissionResult, so only
 * the latest caller hears back.
 */
package com.huawei.cbg.phoenix.permissions;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.PhX;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 自动维护的权限隐藏Handler<br/>
 */
public class PhxPermissionsHandler implements PhxPermissionsFragment.PermissionsResultCallback {

    /**
     * The fragment is added under this tag and later found by it, so handlers created for the same
     * activity share one fragment.
     */
    public static final String TAG = "phx:core:PhxPermissionsHandler";

    public static final Object LOCK = new Object();

    /**
     * Null when getOrCreateFragment caught an exception; the constructor then registers no
     * callback.
     */
    public final PhxPermissionsFragment fragment;

    public IPhxPermissions.PermissionResult permissionResult;

    public PhxPermissionsHandler(@NonNull Activity activity) {
        fragment = getOrCreateFragment(activity);
        if (fragment != null) {
            fragment.setResultCallback(this);
        }
    }

    public final PhxPermissionsFragment findFragment(Activity activity) {
        return (PhxPermissionsFragment) activity.getFragmentManager().findFragmentByTag(TAG);
    }

    /**
     * executePendingTransactions carries out the add right away instead of on a later pass, so the
     * fragment is attached when the first request is made. Any exception is logged and the method
     * returns null.
     */
    public final PhxPermissionsFragment getOrCreateFragment(Activity activity) {
        PhxPermissionsFragment fragment = null;
        try {
            fragment = findFragment(activity);

            boolean isNewInstance = fragment == null;
            if (isNewInstance) {
                fragment = new PhxPermissionsFragment();
                FragmentManager fragmentManager = activity.getFragmentManager();
                fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            PhX.log().e(TAG, e.getMessage());
        }
        return fragment;
    }

    /**
     * 申请权限的入口方法
     *
     * @param permissionResult 回调
     * @param permissions 权限集合
     */
    public void requestPermissions2(IPhxPermissions.PermissionResult permissionResult, String... permissions) {
        this.permissionResult = permissionResult;

        ArrayList<String> unGrantPermissions = new ArrayList<>();
        ArrayList<String> revokedPermissions = new ArrayList<>();
        for (String per : permissions) {
            // Only permissions neither granted nor revoked by policy are requested. If none
            // remain, those revoked by policy are reported as refused instead of grantedAll.
            if (!isGranted(per)) {
                if (isPermissionRevoked(per)) {
                    revokedPermissions.add(per);
                } else {
                    unGrantPermissions.add(per);
                }
            }
        }
        // Example: A granted and B revoked by policy leaves nothing to request, so the result is
        // refused([B]). A denied and B revoked sends only A to the fragment, and B does not appear
        // in the later result.
        int unGrantCount = unGrantPermissions.size();
        if (unGrantCount > 0) {
            // 没获取到的权限触发去申请
            fragment.requestAndExplain(unGrantPermissions.toArray(new String[unGrantCount]));
        } else {
            // 所有权限都获取到了
            if (this.permissionResult != null) {
                if (revokedPermissions.isEmpty()) {
                    this.permissionResult.grantedAll();
                } else {
                    this.permissionResult.refused(revokedPermissions);
                }
            }
        }

    }

    /**
     * isEnabled is fixed to true, so this reduces to the fragment check. If it returned false,
     * every permission would count as granted and none as revoked.
     */
    public boolean isGranted(String permission) {
        return !isEnabled() || fragment.isPermissionGranted(permission);
    }

    public boolean isPermissionRevoked(String permission) {
        return isEnabled() && fragment.isRevokedByPolicy(permission);
    }

    /**
     * The checks run in order. An empty deny list means grantedAll. Otherwise any forbidden entry
     * gives closedForeverByUser with only those entries. Otherwise refused gets all denied
     * entries. Example: deny [A, B] and forbidden [B] gives closedForeverByUser([B]), and A is not
     * reported.
     */
    @Override
    public void onResult(List<String> allow, List<String> deny, List<String> forbidden) {
        if (permissionResult == null) {
            return;
        }

        if (deny == null || deny.isEmpty()) {
            permissionResult.grantedAll();
            return;
        }

        // 当用户 "拒后不再询问" 时
        if (forbidden != null && !forbidden.isEmpty()) {
            permissionResult.closedForeverByUser(forbidden);
            return;
        }

        permissionResult.refused(deny);
    }

    public boolean isEnabled() {
        return true;
    }


}
