/*
 * A fragment with no UI that asks the host activity's user for runtime permissions, shows an
 * explanation dialog while the system prompt is up, and sorts the answers into allowed, denied and
 * not-asked-again lists. requestAndExplain starts a request with REQUEST_CODE and calls
 * showPermissionExplain. The answer arrives in onRequestPermissionsResult, which dismisses the
 * dialog, reads each rationale flag and passes everything to handleRequestResult, which reports to
 * the registered PermissionsResultCallback. A preferences store marks each permission once it has
 * been requested, so later calls can tell a first request from a permanent refusal. onAttach and
 * onCreate must have run before a request, since activity and sharedPreference are used directly.
 */
package com.huawei.cbg.phoenix.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PhxSharedPreference;
import com.huawei.cbg.phoenix.util.PhxPermissionUtils;
import com.huawei.cit.widget.imagepicker.bean.PermissionExplainBean;
import com.huawei.hms.network.embeded.PermissionDialog;
import com.huawei.hms.network.embeded.PermissionGroupMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 权限隐藏fragment<br/>
 */
public class PhxPermissionsFragment extends Fragment {

    /**
     * Log tag for the NameNotFoundException caught in showPermissionExplain.
     */
    public static final String TAG = "Phx:permission:PhxPermissionsFragment";

    /**
     * Value stored under a permission's name once it has gone through a request. Before the first
     * request and after a don't-ask-again refusal, shouldShowRequestPermissionRationale returns
     * false in both cases; only this mark tells them apart.
     */
    public static final String SHOWN_FIRST_KEY = "permission_already_has_show_first";

    /**
     * Name of the preferences store opened in onCreate, keyed by permission name.
     */
    public static final String PERMISSION_EXPLAIN_SP = "sp_permission_explain";

    /**
     * Code passed to requestPermissions; onRequestPermissionsResult returns early for any other
     * code.
     */
    public static final int REQUEST_CODE = 42;

    /**
     * Set in onAttach and cleared in onDetach. While it is null, isPermissionGranted and
     * isRevokedByPolicy fall back to the application context.
     */
    public Activity activity;

    /**
     * When null, results are still sorted and marked in preferences but not delivered.
     */
    public PermissionsResultCallback resultCallback;

    /**
     * A new dialog is built on each showPermissionExplain call that finds explanations. It is
     * dismissed when the result arrives and on detach.
     */
    public PermissionDialog explainDialog;

    public PhxSharedPreference sharedPreference;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 不是这里发出去的请求
        if (requestCode != REQUEST_CODE) {
            return;
        }

        // Null when no explanation map was configured, so no dialog was created.
        if (explainDialog != null) {
            explainDialog.dismiss();
        }

        // 获取权限申请后的用户选择结果
        boolean[] showExplains = new boolean[permissions.length];
        // Flags are read after the user has answered and kept at the same index as their
        // permission, so handleRequestResult can pair them with grantResults.
        for (int i = 0; i < permissions.length; i++) {
            showExplains[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        handleRequestResult(permissions, grantResults, showExplains);
    }

    /**
     * 处理用户的授权结果，并记录已申请过的权限
     *
     * @param permissions
     * @param showExplains
     * @param grantResults
     */
    public void handleRequestResult(String[] permissions, int[] grantResults, boolean[] showExplains) {
        // Each permission goes into exactly one of allow or deny by its grant result, and
        // separately into forbidden when its rationale flag is false. Example: permissions [A, B],
        // grantResults [GRANTED, DENIED], showExplains [false, true] gives allow [A], deny [B],
        // forbidden [A].
        List<String> allow = new ArrayList<>();
        List<String> deny = new ArrayList<>();
        List<String> forbidden = new ArrayList<>();

        // The three arrays are read at the same index, so grantResults and showExplains must be at
        // least as long as permissions.
        for (int i = 0, size = permissions.length; i < size; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                allow.add(permissions[i]);
            } else {
                deny.add(permissions[i]);
            }

            if (!showExplains[i]) {
                forbidden.add(permissions[i]);
            }

            // Sets the asked-once mark that showPermissionExplain checks. The equals call requires
            // getString to return a non-null value for a key never stored.
            if (!sharedPreference.getString(permissions[i]).equals(SHOWN_FIRST_KEY)) {
                sharedPreference.put(permissions[i], SHOWN_FIRST_KEY);
            }
        }


        // 用户选择的回调
        if (resultCallback != null) {
            resultCallback.onResult(allow, deny, forbidden);
        }

        // Android 10及以上，清除Sp中对已授权权限的记录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and above, a permission that is now granted and has a false rationale flag
            // loses its mark. If it is later revoked, showPermissionExplain treats it as a first
            // request again.
            for (String p : permissions) {
                if (!shouldShowRequestPermissionRationale(p)
                        && activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) {
                    sharedPreference.remove(p);
                }
            }
        }
    }

    /**
     * 判断权限是否已被授予
     *
     * @param permission
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isPermissionGranted(String permission) {
        // The application context lets the check work while the fragment is detached.
        Context context = activity != null ? activity : PhX.getApplicationContext();

        // 拥有所有文件访问权限时，存储权限视为已授予
        if (isStoragePermission(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Environment.isExternalStorageManager()) {
            return true;
        }

        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean isStoragePermission(String permission) {
        String[] storagePermission = PhxPermissionUtils.getStoragePermission();
        for (String s : storagePermission) {
            if (s.equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells whether device policy has revoked the permission. The handler calls it only after
     * isGranted returned false, and treats a revoked permission as refused instead of requesting
     * it. With all-files access on API 30 and above, storage permissions return true here as well.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isRevokedByPolicy(String permission) {
        Context context = activity != null ? activity : PhX.getApplicationContext();

        // 拥有所有文件访问权限时，存储权限按被Policy处理
        if (isStoragePermission(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Environment.isExternalStorageManager()) {
            return true;
        }

        return context.getPackageManager().isPermissionRevokedByPolicy(permission, context.getPackageName());
    }

    /**
     * 申请权限并展示权限说明框
     * <p>
     * 配合
     * <p>
     * 1、{@link PhxPermissionsFragment#handleRequestResult(String[], int[], boolean[])} -> 获取用户授权结果
     * 2、{@link PhxPermissionsFragment#onRequestPermissionsResult(int, String[], int[])} ->用户选择后
     * 3、{@link PhxPermissionsHandler#onResult(List, List, List)} -> 返回有效结果给Phx权限核心模块
     *
     * @param permissions
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestAndExplain(@NonNull String[] permissions) {
        // 开始申请原生权限， 配合onRequestPermissionsResult返回结果
        requestPermissions(permissions, REQUEST_CODE);

        // 展示给用户用来引导开启权限的提示框
        showPermissionExplain(permissions);
    }

    /**
     * The handler registers itself here right after it finds or creates the fragment.
     */
    public void setResultCallback(PermissionsResultCallback callback) {
        resultCallback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast requires the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before handleRequestResult or showPermissionExplain reads it.
        sharedPreference = PhxSharedPreference.getInstance(PERMISSION_EXPLAIN_SP);

        // 让Fragment在配置变化时保持不被销毁重建
        setRetainInstance(true);
    }

    /**
     * The dialog is dismissed so it does not outlive the activity it was built with. Clearing
     * activity switches the checks to the application context.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (explainDialog != null) {
            explainDialog.dismiss();
        }
        activity = null;
    }


    /**
     * 申请原生权限后所有权限的结果回调
     */
    public interface PermissionsResultCallback {

        /**
         * 授权的状态将其返回给调用者
         *
         * @param allow
         * @param deny
         * @param forbidden
         */
        void onResult(List<String> allow, List<String> deny, List<String> forbidden);
    }

    /***
     * 展示权限说明框
     *
     * @param explains
     * @param permissionBeans
     */
    public final void showExplainDialog(HashMap<String, PermissionExplainBean> explains, ArrayList<String> permissionBeans) {
        // Looks up an explanation for each collected group name and skips null names and names
        // with no entry. explainDialog must already exist, as showPermissionExplain creates it
        // just before this call. The dialog is shown only if at least one explanation was found.
        ArrayList<PermissionExplainBean> permissionExplains = new ArrayList<>();

        for (String p : permissionBeans) {
            if (p != null) {
                PermissionExplainBean explainBean = explains.get(p);

                if (explainBean != null) {
                    permissionExplains.add(explainBean);
                }
            }
        }

        if (permissionExplains.size() > 0) {
            explainDialog.showPermissions(permissionExplains);
        }
    }

    /**
     * 添加需要展示的权限group
     *
     * @param permissionGroupMap
     * @param permissionBeans
     * @param permission
     */
    public final void addPermissionGroup(ArrayMap<String, String> permissionGroupMap, ArrayList<String> permissionBeans,
                                    String permission) throws PackageManager.NameNotFoundException {
        String permissionGroup;
        // On API 29 and above, the group comes from the static PermissionGroupMap; below that,
        // from PackageManager's PermissionInfo.group. Either way a group already listed is
        // skipped, so several permissions in one group produce one explanation. getPermissionInfo
        // throws NameNotFoundException for an unknown name, and the caller catches it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionGroup = permissionGroupMap.get(permission);

            if (permissionBeans.contains(permissionGroup)) {
                return;
            }
        } else {
            permissionGroup = activity.getPackageManager().getPermissionInfo(permission, PackageManager.GET_META_DATA)
                    .group;

            if (permissionBeans.contains(permissionGroup)) {
                return;
            }
        }
        permissionBeans.add(permissionGroup);
    }

    /**
     * 申请权限时展示权限说明
     *
     * @param permissions
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void showPermissionExplain(String[] permissions) {
        // With no explanation map configured, no dialog is created and the request goes ahead
        // without one.
        HashMap<String, PermissionExplainBean> explains = PhX.permissions().getPermissionExplain();
        if (explains == null || explains.size() == 0) {
            return;
        }

        // 默认第一次可以自己展示提示， 但是如果不再询问就要防止权限引导剥夺用户使用权
        explainDialog = new PermissionDialog(activity);

        ArrayList<String> showPermissions = new ArrayList<>();
        try {
            ArrayMap<String, String> permissionGroupMap = PermissionGroupMap.getPermissionGroups();
            for (String p : permissions) {
                // Only permissions that are currently denied get an explanation.
                if (activity.checkSelfPermission(p) == PackageManager.PERMISSION_DENIED) {

                    // 最新的系统，首次申请权限，shouldShowRequestPermissionRationale这个方法返回就是false
                    // 它的值并不能区分这个权限是首次申请还是拒后再询问还是拒后不再询问
                    // 所以这里需要加上缓存，通过缓存来区分首次申请后和首次申请前的不同
                    if (!SHOWN_FIRST_KEY.equals(sharedPreference.getString(p)) || shouldShowRequestPermissionRationale(p)) {
                        // An explanation is shown when the permission has no mark yet or the
                        // system would show a rationale. Example: a first request has no mark, so
                        // it is shown; after one denial the mark is set and rationale is true, so
                        // it is shown; after don't-ask-again the mark is set and rationale is
                        // false, so it is skipped.
                        addPermissionGroup(permissionGroupMap, showPermissions, p);
                    }
                }
            }
            showExplainDialog(explains, showPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown permission name stops the loop, so the error is logged and no dialog is
            // shown for any permission.
            PhX.log().e(TAG, e.getMessage());
        }
    }
}
