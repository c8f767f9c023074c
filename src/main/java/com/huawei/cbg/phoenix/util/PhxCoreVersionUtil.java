package com.huawei.cbg.phoenix.util;

/**
 * Name and version of the Phoenix core module, as tracking reports them.
 */
public class PhxCoreVersionUtil {
    private PhxCoreVersionUtil() {
        throw new IllegalStateException("Utility class");
    }

    public static String getSdkName() {
        return "core";
    }

    public static String getSdkVersion() {
        return "1.2.7";
    }

    /**
     * Joins name and version with an underscore: "core_1.2.7".
     */
    public static String getSdk() {
        return getSdkName() + "_" + getSdkVersion();
    }
}
