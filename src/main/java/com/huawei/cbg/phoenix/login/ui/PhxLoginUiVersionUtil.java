/*
 * Reports this UI module's SDK name and version as constants, alone or joined by getSdk.
 */
package com.huawei.cbg.phoenix.login.ui;

public class PhxLoginUiVersionUtil {
    private static final String SDK_NAME = "phoenixlogin.ui";

    private static final String SDK_VERSION = "1.9.3";

    private PhxLoginUiVersionUtil() {
        // Throwing here blocks instantiation even through reflection, so only the static getters
        // are usable.
        throw new IllegalStateException("Utility class");
    }

    public static String getSdkName() {
        return SDK_NAME;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Joins name and version with an underscore, giving "phoenixlogin.ui_1.9.3".
     */
    public static String getSdk() {
        return getSdkName() + "_" + getSdkVersion();
    }
}
