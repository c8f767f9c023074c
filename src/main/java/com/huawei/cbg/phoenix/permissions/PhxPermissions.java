package com.huawei.cbg.phoenix.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.huawei.cit.widget.imagepicker.bean.PermissionExplainBean;

import java.util.HashMap;

/**
 * Permissions module: checks runtime permissions and asks for the missing ones through a
 * {@link PhxPermissionsHandler}, which explains each permission group as
 * {@link #setPermissionExplain} describes it.
 */
public class PhxPermissions implements IPhxPermissions {
    private HashMap<String, PermissionExplainBean> explain = new HashMap<>();

    public PhxPermissions(Context context) {
    }

    @Override
    public boolean checkPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!checkOnePermission(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean checkOnePermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void checkAndRequestPermissions(Activity activity, PermissionResult permissionResult, String... permissions) {
        new PhxPermissionsHandler(activity).requestPermissions2(permissionResult, permissions);
    }

    /**
     * Opens the system settings page of this app, where the user can grant what was refused.
     */
    @Override
    public void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public HashMap<String, PermissionExplainBean> getPermissionExplain() {
        return explain;
    }

    @Override
    public void setPermissionExplain(HashMap<String, PermissionExplainBean> explain) {
        this.explain = explain == null ? new HashMap<>() : explain;
    }
}
