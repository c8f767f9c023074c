/*
 * Reports the log module's name and version as fixed strings; getSdk joins them into "log_1.2.7".
 */
package com.huawei.cbg.phoenix.log;

public class PhxLogVersionUtil {
    private PhxLogVersionUtil() {
        throw new IllegalStateException("Utility class");
    }

    public static String getSdkName() {
        return "log";
    }

    public static String getSdkVersion() {
        return "1.2.7";
    }

    public static String getSdk() {
        return getSdkName() + "_" + getSdkVersion();
    }
}
