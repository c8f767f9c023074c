/*
 * Reports fixed watermark SDK identity strings; getSdk joins name and version with an underscore,
 * giving "ui.watermark_1.8.1". The constructor throws, so no instance exists.
 */
package com.huawei.cit.widget.secure;

import androidx.annotation.Keep;

@Keep
public class PhxWaterMarkVersionUtil {
    private PhxWaterMarkVersionUtil() {
        throw new IllegalStateException("Utility class");
    }

    public static String getSdk() {
        return getSdkName() + "_" + getSdkVersion();
    }

    public static String getSdkName() {
        return "ui.watermark";
    }

    public static String getSdkVersion() {
        return "1.8.1";
    }
}
