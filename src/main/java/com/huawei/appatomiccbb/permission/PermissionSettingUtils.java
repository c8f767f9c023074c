/*
 * Static helpers for permission checks and for opening a settings screen. isGranted asks
 * ContextCompat whether a permission is granted, behind a hook that, as written, always enables
 * the check. getAppDetailSettingIntent builds the standard app details intent for the current
 * package. gotoHuaweiPermission starts a fixed vendor permission activity, and isEMUI reads a
 * system property through reflection so callers can choose between the two.
 */
package com.huawei.appatomiccbb.permission;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 权限工具类
 */
public final class PermissionSettingUtils {
    private static boolean shouldCheckPermission() {
        // If this returned false, isGranted would report every permission as granted.
        return true;
    }

    private static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 构造跳转至应用设置界面的Intent
     *
     * @param context 上下文
     * @return 跳转Intent
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        SysLogger.get().info("PermissionSettingUtils getAppDetailSettingIntent");
        Intent intent = new Intent();
        // NEW_TASK lets the intent start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI names the app whose details page opens.
        Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(packageUri);
        return intent;
    }

    /**
     * 跳转华为权限管理界面
     *
     * @param context 上下文
     */
    public static void gotoHuaweiPermission(Context context) {
        try {
            SysLogger.get().info("PermissionSettingUtils gotoHuaweiPermission");
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            // If that component is absent, the exception is logged and nothing opens; this method
            // makes no fallback to the app details screen.
            context.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            SysLogger.get().error("gotoHuaweiPermission exception");
        }
    }

    /**
     * 判断是否是EMUI系统
     *
     * @return true 是，false 否
     */
    public static boolean isEMUI() {
        try {
            // SystemProperties is not part of the public SDK, so its get(String) method is found
            // and invoked through reflection.
            final Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");

            final Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);

            final String apiVersion = (String) getMethod.invoke(systemPropertiesClass, "ro.build.hw_emui_api_level");

            // Any non-empty value counts as true. An empty or null result, and each reflective
            // failure caught below, gives false.
            return !TextUtils.isEmpty(apiVersion);
        } catch (NoSuchMethodException ne) {
            SysLogger.get().error("isEMUI NoSuchMethodException!");
            return false;
        } catch (ClassNotFoundException ce) {
            SysLogger.get().error("isEMUI ClassNotFoundException!");
            return false;
        } catch (InvocationTargetException ie) {
            SysLogger.get().error("isEMUI InvocationTargetException!");
            return false;
        } catch (IllegalAccessException iae) {
            SysLogger.get().error("isEMUI IllegalAccessException!");
            return false;
        }
    }

    /**
     * 是否授权
     *
     * @param context    上下文
     * @param permission 权限名
     * @return true:授权，false:拒绝
     */
    public static boolean isGranted(Context context, String permission) {
        // Returns true when the check hook is off or when ContextCompat reports
        // PERMISSION_GRANTED.
        if (!shouldCheckPermission() || hasPermission(context, permission)) {
            return true;
        }
        return false;
    }
}
