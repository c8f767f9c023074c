/*
 * Reports the picker library's fixed SDK name and version; getSdk joins them with an underscore,
 * giving "phoenixfilepicker_1.8.9".
 */
package com.huawei.cbg.phoenix.phoenixfilepicker.utils;

import androidx.annotation.Keep;

/**
 * <p>Phoenix文件选择器的版本信息</p>
 *
 */
@Keep
public class PhxFilePickerVersionUtil {

    /**
     * Throwing here blocks instantiation, even by reflection.
     */
    private PhxFilePickerVersionUtil() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 获取SDK版本<br>
     *
     * @return     sdk名称+版本号
     */
    public static String getSdk() {
        return getSdkName() + "_" + getSdkVersion();
    }

    /**
     * 获取SDK名称<br>
     *
     * @return     已硬编码SDK名称phoenixfilepicker
     */
    public static String getSdkName() {
        return "phoenixfilepicker";
    }

    /**
     * 获取SDK版本号<br>
     *
     * @return     已硬编码SDK版本号1.8.9
     */
    public static String getSdkVersion() {
        return "1.8.9";
    }
}
