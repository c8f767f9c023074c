/*
 * Reports the scan SDK's name and version; getSdk joins them with an underscore as name_version.
 */
package com.huawei.cbg.phoenix.hms.scan;

import androidx.annotation.Keep;

@Keep
public class PhxNewscanVersionUtil {
    /**
     * Throws so the class is never instantiated.
     */
    private PhxNewscanVersionUtil() {
        throw new IllegalStateException("Utility class");
    }

    public static String getSdkName() {
        return "phoenixnewscan";
    }

    public static String getSdkVersion() {
        return "1.8.3";
    }

    public static String getSdk() {
        return getSdkName() + "_" + getSdkVersion();
    }
}
