package com.huawei.partner360library.util;

import java.security.SecureRandom;

/**
 * String checks and random values of the library.
 */
public final class StringUtils {
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    private StringUtils() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * True when no string is given or any of them is null or "".
     */
    public static boolean isEmpty(String... strings) {
        if (strings == null || strings.length == 0) {
            return true;
        }
        for (String str : strings) {
            if (isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The string itself, or "" for null.
     */
    public static String checkString(String str) {
        return str == null ? "" : str;
    }

    /**
     * length random letters and digits.
     */
    public static String generateRandomText(int length) {
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return text.toString();
    }

    /**
     * A random number from 0 to bound - 1.
     */
    public static int nextInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
