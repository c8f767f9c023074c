// Stand-in for the mcloud (Lark) bundle's AppUtils: the context it is given and the host and
// environment named in the app's meta-data ("domain", "env").
package com.huawei.hae.mcloud.bundle.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Lark's app-wide context and settings.
 */
public final class AppUtils {
    private static Context context;

    private AppUtils() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static String getHostUrl() {
        return metaData("domain");
    }

    public static String getRuntimeEnvironment() {
        return metaData("env");
    }

    private static String metaData(String key) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            Object value = bundle == null ? null : bundle.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
