package com.huawei.it.wmcore.utils;

import android.text.TextUtils;

/**
 * Checks on numbers that come from JS options.
 */
public class WmNumberUtil {
    /**
     * @return whether the text is a plain non-negative integer (digits only)
     */
    public static boolean checkNum(String text) {
        return !TextUtils.isEmpty(text) && text.matches("[0-9]+");
    }

    /**
     * @return whether a value was given
     */
    public static boolean hasNumber(Number number) {
        return number != null;
    }
}
