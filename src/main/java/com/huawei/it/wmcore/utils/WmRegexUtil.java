package com.huawei.it.wmcore.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Format checks for colours and phone numbers.
 */
public class WmRegexUtil {
    private static final Pattern COLOR = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");

    private static final Pattern COLOR_6_DIGIT = Pattern.compile("^#[0-9a-fA-F]{6}$");

    private static final Pattern PHONES = Pattern.compile("^\\+?[0-9*#,;\\- ]{1,30}$");

    /**
     * @return whether the text is #RRGGBB or #AARRGGBB
     */
    public static boolean checkColor(String color) {
        return !TextUtils.isEmpty(color) && COLOR.matcher(color).matches();
    }

    /**
     * @return whether the text is #RRGGBB
     */
    public static boolean check6DigitColor(String color) {
        return !TextUtils.isEmpty(color) && COLOR_6_DIGIT.matcher(color).matches();
    }

    /**
     * @return whether the text can be dialled: digits with an optional leading +, and * # , ; - or spaces
     */
    public static boolean checkPhones(String phones) {
        return !TextUtils.isEmpty(phones) && PHONES.matcher(phones).matches() && phones.matches(".*[0-9].*");
    }
}
