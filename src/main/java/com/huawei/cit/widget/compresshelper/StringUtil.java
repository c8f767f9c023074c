/*
 * Static helpers for null-tolerant string checks and simple character transforms: equality,
 * emptiness, length, first-letter case, reversal, and conversion between two character ranges that
 * are 65248 apart. Most of them treat null as empty or return it unchanged. reverse logs the null
 * case through PhX before returning null.
 */
package com.huawei.cit.widget.compresshelper;

import com.huawei.cbg.phoenix.PhX;

/**
 * String utilities
 *
 */
public class StringUtil {

    private static final String TAG = "phx:widget:StringUtil";

    private StringUtil() {
        // Throwing here blocks creating instances, even by reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 比较字符序列相等
     *
     * @Return 值等返回true,否则返回false
     */
    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        // The same reference, including both being null, counts as equal; exactly one null does
        // not.
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int cs1Length = cs1.length();
        int cs2Length = cs2.length();
        if (cs1Length != cs2Length) {
            return false;
        }

        // 如果都是String类型，仅需比对String类内部的值就行，不需要每个字符都比对
        if (cs1 instanceof String && cs2 instanceof String) {
            // Two Strings use String.equals. Other CharSequence types fall through to the
            // per-character loop, so a String and a StringBuilder holding the same text are equal.
            return cs1.equals(cs2);
        }
        // 每个字符分别比较
        for (int i = 0; i < cs1Length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 忽略大小写比较字符串值是否相同
     *
     * @Return 大小写不分且完全相同的前提返回true，否则返回false
     */
    public static boolean equalsIgnoreCase(String self, String string) {
        // self must be non-null because its equals is called first. Once the lengths match,
        // regionMatches with ignoreCase true compares the whole of both strings.
        return self.equals(string) || (string != null
                && self.length() == string.length()
                && self.regionMatches(true, 0, string, 0, string.length()));
    }

    /**
     * 判断key字符序列是否为空
     */
    public static boolean isEmpty(CharSequence key) {
        return key == null || key.length() == 0;
    }

    /**
     * 判断key字符串是否是空白串
     *
     * @Return key为null或仅含空白字符返回true, 否则返回false
     */
    public static boolean isSpace(String key) {
        // trim strips leading and trailing chars up to space, so a string of only tabs and spaces
        // counts as blank.
        return key == null || key.trim().length() == 0;
    }

    /**
     * 计算字符长度，字符序列null返回0
     *
     * @Return key字符序列不空，返回key长度，否则返回0
     */
    public static int length(CharSequence key) {
        return key == null ? 0 : key.length();
    }

    /**
     * 首字母转换成小写
     */
    public static String lowerFirstLetter(String key) {
        if (isEmpty(key) || !Character.isUpperCase(key.charAt(0))) {
            return key;
        }
        // Adding 32 shifts an ASCII capital to lowercase, e.g. 'A' (65) becomes 'a' (97).
        return String.valueOf((char) (key.charAt(0) + 32)) + key.substring(1);
    }

    /**
     * null转为空串
     */
    public static String null2Length0(String key) {
        return key == null ? "" : key;
    }

    /**
     * 字符串逆序
     */
    public static String reverse(String key) {
        if (key == null) {
            PhX.log().e(TAG, "String s is null");
            return null;
        }
        int len = length(key);
        if (len <= 1) {
            return key;
        }
        // len2 is half the length rounded down. For "abcde" it is 2, so index 0 swaps with 4 and 1
        // swaps with 3, while the middle char stays.
        int len2 = len >> 1;
        char[] chars = key.toCharArray();
        char temp;
        for (int i = 0; i < len2; i++) {
            temp = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = temp;
        }
        return new String(chars);
    }

    /**
     * 全角转半角
     */
    public static String toDBC(String key) {
        if (isEmpty(key)) {
            return key;
        }
        char[] chars = key.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            if (chars[i] == 12288) {
                chars[i] = ' ';
            } else if (65281 <= chars[i] && chars[i] <= 65374) {
                // Subtracting 65248 maps 65281..65374 onto 33..126, e.g. 65281 becomes 33 ('!').
                // Char 12288 becomes a plain space, and toSBC applies the reverse mapping.
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    /**
     * 半角转全角
     */
    public static String toSBC(String key) {
        if (isEmpty(key)) {
            return key;
        }
        char[] chars = key.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            if (chars[i] == ' ') {
                chars[i] = (char) 12288;
            } else if (33 <= chars[i] && chars[i] <= 126) {
                chars[i] = (char) (chars[i] + 65248);
            }
        }
        return new String(chars);
    }

    /**
     * 首字母转换成大写
     */
    public static String upperFirstLetter(String key) {
        if (isEmpty(key) || !Character.isLowerCase(key.charAt(0))) {
            return key;
        }
        // Subtracting 32 undoes lowerFirstLetter's shift, e.g. 'a' (97) becomes 'A' (65).
        return String.valueOf((char) (key.charAt(0) - 32)) + key.substring(1);
    }
}
