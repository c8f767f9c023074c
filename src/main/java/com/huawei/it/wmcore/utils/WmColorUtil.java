/*
 * Turns color strings into color ints, first screening them with WmRegexUtil.checkColor and then
 * parsing them with Color.parseColor. parseColorOrNull logs and returns null for empty,
 * pattern-rejected or unparseable input. parseColorOrDefault maps that null to the caller's
 * default.
 */
package com.huawei.it.wmcore.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.huawei.it.wmcore.log.WmLog;

/**
 * <p>
 * 解析字符串颜色的工具类
 */
public class WmColorUtil {
    private static final String TAG = "wema:core:WmColorUtil";

    /**
     * 解析返回字符串颜色，不能解析时返回默认颜色值
     *
     * @param colorString 颜色值色值字符串
     * @param defaultColor 默认颜色值
     * @return 颜色值
     */
    public static int parseColorOrDefault(String colorString, int defaultColor) {
        Integer color = parseColorOrNull(colorString);
        // The default is returned for every null from parseColorOrNull, whatever the reason.
        return color != null ? color : defaultColor;
    }

    /**
     * 解析出不能解析出颜色时，返回null
     *
     * @param color 色值字符串
     * @return 色值数字
     */
    public static Integer parseColorOrNull(String color) {
        if (TextUtils.isEmpty(color)) {
            WmLog.e(TAG, "color is empty");
            return null;
        }
        if (!WmRegexUtil.checkColor(color)) {
            WmLog.e(TAG, "color is invalid");
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException ex) {
            WmLog.e(TAG, "unknown color");
            return null;
        }
    }

}
