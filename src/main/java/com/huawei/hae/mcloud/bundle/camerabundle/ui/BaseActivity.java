/*
 * Abstract Activity that asks PhX to check and request the permissions a subclass lists, then
 * routes the outcome. A full grant calls permissionOk with the tag that was passed to
 * requestPermission. Refusal or permanent denial calls onPermissionsDenied, which does nothing
 * unless a subclass overrides it.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.ui;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.permissions.IPhxPermissions;

import java.util.List;

public abstract class BaseActivity extends Activity {

    private static final String TAG = "phx:camera:BaseActivity";

    /**
     * Holds only the latest request's tag, because each requestPermission call overwrites it.
     */
    private Object mTag;

    public abstract String getRationale();

    public abstract String[] getPermission();

    public abstract void permissionOk(Object tag);

    public void onPermissionsDenied(){}


    private void requestPermission() {
        PhX.permissions().checkAndRequestPermissions(this, new IPhxPermissions.PermissionResult() {

            @Override
            public void closedForeverByUser(List<String> alwaysDeniedList) {
                onPermissionsDenied();
            }

            @Override
            public void grantedAll() {
                PhX.log().i(TAG, "permission grantedAll");
                permissionOk(mTag);
            }

            @Override
            public void refused(List<String> deniedList) {
                onPermissionsDenied();
            }
        }, getPermission());
    }

    /**
     * 申请权限
     */
    public void requestPermission(Object object) {
        this.mTag = object;
        requestPermission();
    }

    /**
     * Always returns false, so any code that asks whether to show a permission rationale is told
     * not to.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return false;
    }
}
