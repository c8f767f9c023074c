package com.huawei.his.imagepreview.core.utils;

import androidx.annotation.Keep;

/**
 * Image preview sdk version info.
 */
@Keep
public class PhxImagePreviewVersionUtil {

    private PhxImagePreviewVersionUtil() {
        // Throwing here stops instantiation even through reflection.
        throw new IllegalStateException("Utility class");
    }

    /**
     * get sdk info.
     *
     * @return sdk string
     */
    public static String getSdk() {
        // Yields "ui.imagepreview_1.8.6".
        return getSdkName() + "_" + getSdkVersion();
    }

    /**
     * get sdk name.
     *
     * @return sdk name
     */
    public static String getSdkName() {
        return "ui.imagepreview";
    }

    /**
     * get sdk version.
     *
     * @return sdk version
     */
    public static String getSdkVersion() {
        return "1.8.6";
    }
}
