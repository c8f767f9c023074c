/*
 * Reports this push SDK's name and version as fixed strings and joins them as name_version, for
 * example push_1.8.8.
 */
package com.huawei.cbg.phoenix.push;

import androidx.annotation.Keep;

/**
 * 版本信息
 *
 */
@Keep
public class PhxPushVersionUtil {

    /**
     * Throws on any instantiation, including through reflection.
     */
    private PhxPushVersionUtil() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * name_version
     *
     * @return name_version
     */
    public static String getSdk() {
        return getSdkName() + "_" + getSdkVersion();
    }

    public static String getSdkName() {
        return "push";
    }

    public static String getSdkVersion() {
        return "1.8.8";
    }
}
