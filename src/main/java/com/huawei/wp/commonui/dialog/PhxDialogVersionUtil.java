/*
 * Reports this dialog library's name and version; getSdk joins them as ui.dialog_1.2.0.
 */
package com.huawei.wp.commonui.dialog;

@SuppressWarnings("unused")
public class PhxDialogVersionUtil {
    private PhxDialogVersionUtil() {
        // Throwing blocks instances even through reflection.
        throw new IllegalStateException("Utility class");
    }

    public static String getSdk() {
        return getSdkName() + "_" + getSdkVersion();
    }

    public static String getSdkName() {
        return "ui.dialog";
    }

    public static String getSdkVersion() {
        return "1.2.0";
    }
}
