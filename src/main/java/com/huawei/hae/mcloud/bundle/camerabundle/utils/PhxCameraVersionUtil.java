/*
 * Reports the camera SDK's fixed name and version, and getSdk joins them with an underscore into
 * one identifier.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.utils;

import androidx.annotation.Keep;

@Keep
public class PhxCameraVersionUtil {
    private PhxCameraVersionUtil() {
        // Throwing here blocks creation even through reflection.
        throw new IllegalStateException("Utility class");
    }

    public static String getSdk() {
        return getSdkName() + "_" + getSdkVersion();
    }

    public static String getSdkName() {
        return "phoenixcamera";
    }

    public static String getSdkVersion() {
        return "1.9.3";
    }
}
