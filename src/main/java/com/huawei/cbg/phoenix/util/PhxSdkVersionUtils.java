package com.huawei.cbg.phoenix.util;

/**
 * Versions of the Phoenix SDK parts, as sent to the servers.
 */
public final class PhxSdkVersionUtils {
    private PhxSdkVersionUtils() {
    }

    public static String getPhxCoreVersion() {
        return PhxCoreVersionUtil.getSdkVersion();
    }
}
