/*
 * Supplies a fixed SDK name and version and joins them into one identifier; the class cannot be
 * instantiated.
 */
package com.huawei.cbg.phoenix.edm3.util;

import androidx.annotation.Keep;

/**
 * 获取edm3版本号
 */
@Keep
public class PhxEdmVersionUtil {

    private PhxEdmVersionUtil() {
        // Throwing here also stops instantiation through reflection, so only the static methods
        // can be used.
        throw new IllegalStateException("Utility class");
    }

    /**
     * 获取驱动sdk名称与版本号
     *
     * @return sdk名称_版本号
     */
    public static String getSdk() {
        // With the constants below this yields "phoenixedm_1.9.5".
        return getSdkName() + "_" + getSdkVersion();
    }

    /**
     * 获取驱动sdk名称
     *
     * @return sdk名称
     */
    public static String getSdkName() {
        return "phoenixedm";
    }

    /**
     * 获取驱动sdk版本号
     *
     * @return sdk版本号
     */
    public static String getSdkVersion() {
        return "1.9.5";
    }
}
