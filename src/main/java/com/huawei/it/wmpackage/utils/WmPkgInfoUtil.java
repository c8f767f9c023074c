/*
 * Reports facts about the host application and device: the host's versionCode, a fixed device-type
 * code, and whether the device is a tablet. The tablet check reads a system property by
 * reflection, since android.os.SystemProperties is not public API. Each lookup falls back to a
 * default (0, or the given default value) and logs instead of throwing.
 */
package com.huawei.it.wmpackage.utils;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.log.WmLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 包信息获取工具类
 */
public class WmPkgInfoUtil {
    private static final String TAG = "wema:package:WmPkgInfoUtil";
    private static final String TYPE_ANDROID_PHONE = "3";
    private static final String KEY_PHONE_TYPE = "ro.build.characteristics";
    private static final String KEY_PAD = "tablet";

    /**
     * 获取宿主应用的versionCode，失败时返回0
     *
     * @return int
     */
    public static int getAppVersion() {
        try {
            return WmCore.getApplicationContext().getPackageManager()
                    .getPackageInfo(WmCore.getApplicationContext().getPackageName(), PackageManager.GET_PROVIDERS)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            WmLog.e(TAG, "isProviderExisted", e);
        }
        return 0;
    }

    /**
     * 设备类型，固定为安卓手机
     *
     * @return String
     */
    public static String getDevice() {
        return TYPE_ANDROID_PHONE;
    }

    private static String getSystemProperty(String key, String defaultValue) {
        // Kept when reflection fails at any step, so callers always get a value.
        String value = defaultValue;
        try {
            @SuppressLint("PrivateApi") Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // get is static, so the receiver argument is ignored; the property system returns
            // defaultValue when the key is unset.
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (RuntimeException | InvocationTargetException | ClassNotFoundException | NoSuchMethodException |
                 IllegalAccessException e) {
            WmLog.w(TAG, "getSystemProperty failed");
        }
        return value;
    }

    /**
     * 判断是否是平板（区分手机）
     */
    public static boolean isPad() {
        // Exact, case-sensitive match; an empty value or a failed read counts as not a tablet.
        return KEY_PAD.equals(getSystemProperty(KEY_PHONE_TYPE, ""));
    }
}
