/*
 * Reports the library's SDK identity as fixed strings; getSdk joins them as
 * "ui.imagepicker_1.9.8".
 */
package com.huawei.cit.widget.imagepicker.util;

public class PhxImagePickerVersionUtil {

    private PhxImagePickerVersionUtil() {
        throw new IllegalStateException("Utility class");
    }

    public static String getSdk() {
        return getSdkName() + '_' + getSdkVersion();
    }

    public static String getSdkName() {
        return "ui.imagepicker";
    }

    public static String getSdkVersion() {
        return "1.9.8";
    }
}
