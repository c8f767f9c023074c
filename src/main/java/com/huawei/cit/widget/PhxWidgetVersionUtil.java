/*
 * Static holder for the widget SDK's name and version; getSdk joins them as name_version, e.g.
 * ui.widget_1.8.9.
 */
package com.huawei.cit.widget;

public class PhxWidgetVersionUtil {

    private PhxWidgetVersionUtil() {
        throw new IllegalStateException("Utility class");
    }

    public static String getSdk() {
        return getSdkName() + "_" + getSdkVersion();
    }

    public static String getSdkName() {
        return "ui.widget";
    }

    public static String getSdkVersion() {
        return "1.8.9";
    }
}
