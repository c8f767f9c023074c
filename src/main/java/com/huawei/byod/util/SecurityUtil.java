package com.huawei.byod.util;

import android.os.Build;

import java.io.File;

/**
 * Device security facts.
 */
public class SecurityUtil {
    private static final String[] SU_PATHS = {
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"
    };

    private SecurityUtil() {
    }

    /**
     * Whether the device is rooted: a test-keys build or an su binary in a system folder.
     */
    public static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
