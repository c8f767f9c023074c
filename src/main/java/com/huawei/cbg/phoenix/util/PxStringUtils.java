package com.huawei.cbg.phoenix.util;

import java.util.Locale;

/**
 * String helpers.
 */
public final class PxStringUtils {
    private PxStringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * True when every one of the strings is non-empty.
     */
    public static boolean isNotEmpty(String... strs) {
        for (String str : strs) {
            if (isEmpty(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True for null, "" and "0".
     */
    public static boolean isEmptyOrZero(String str) {
        return isEmpty(str) || "0".equals(str);
    }

    /**
     * "" for null, else the string.
     */
    public static String null2String(String str) {
        return str == null ? "" : str;
    }

    /**
     * {@link String#format} in the default locale.
     */
    public static String formatWithDefault(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }
}
