/*
 * Bridges the core permission interface to the platform permission check and to PhX's request
 * flow. Of the three outcomes of a request, one becomes success and the other two each map to
 * their own error code on the caller's callback.
 */
package com.huawei.it.wmadapter.modules;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.permissions.IPhxPermissions;
import com.huawei.it.wmadapter.constant.WmAdapterError;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.modules.adapter.IWmPermission;

import java.util.List;

public class WmPermissionImpl implements IWmPermission {
    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean checkPermission(String permission) {
        // Checks against the application context, so no activity is needed; it only reports the
        // current grant state and never prompts.
        return WmCore.getApplicationContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermissions(Activity activity, IWmCallBack<Void> callback, String... permissions) {
        // The lists of denied permissions are not passed on, so callers only learn whether the
        // result was a refusal or a permanent close; with a null callback the result is dropped.
        PhX.permissions().checkAndRequestPermissions(activity, new IPhxPermissions.PermissionResult() {
            @Override
            public void grantedAll() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void refused(List<String> deniedPermissions) {
                if (callback != null) {
                    callback.onFailure(WmError.create(WmAdapterError.REQUEST_PERMISSIONS_REFUSED, "refused"));
                }
            }

            @Override
            public void closedForeverByUser(List<String> deniedPermissions) {
                if (callback != null) {
                    callback.onFailure(WmError.create(WmAdapterError.REQUEST_PERMISSIONS_CLOSED_FOREVER, "closedForeverByUser"));
                }
            }
        }, permissions);
    }
}
