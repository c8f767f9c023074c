/*
 * Static string helpers for null-safe emptiness and case checks, regex-based counting and
 * number-shape tests, lenient parsing, and truncating doubles. Most helpers build on
 * isNullOrEmpty. The parsers log through SysLogger and return sentinel values instead of throwing.
 */
package com.huawei.appatomiccbb.utils;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class StringUtils {
    /**
     * dst is treated as a regular expression and non-overlapping matches are counted. For example,
     * src "a.b.c" with dst "\\." gives 2, while dst "." gives 5. An invalid pattern is logged and
     * yields 0.
     */
    public static int countStringNum(String src, String dst) {
        if (isNullOrEmpty(src) || isNullOrEmpty(dst)) {
            return 0;
        }
        int count = 0;
        try {
            Matcher slashMatcher = Pattern.compile(dst).matcher(src);
            while (slashMatcher.find()) {
                count++;
            }
        } catch (PatternSyntaxException e) {
            SysLogger.get().error("StringUtils countStringNum syntaxException");
        }
        return count;
    }

    /**
     * Truncates the fraction to cutNum digits and does not round, so 3.14159 with cutNum 2 gives
     * "3.14". A fraction that is already short enough keeps the Double.toString text, so 2.5 with
     * cutNum 3 stays "2.5".
     */
    public static String double2Str(double originDoubleNum, int cutNum) {
        String strSpiltPoint = "\\.";
        String plainStr = String.valueOf(originDoubleNum);
        // Exponent text such as 1.0E-5 is expanded to "0.000010" so it can be split at the point;
        // with cutNum 3 that gives "0.000".
        if (plainStr.contains("E")) {
            plainStr = BigDecimal.valueOf(originDoubleNum).toPlainString();
        }
        String[] strings = plainStr.split(strSpiltPoint);
        // Without a point, as when 1.0E10 expands to "10000000000", the original text "1.0E10" is
        // returned.
        if (strings.length <= 1) {
            return String.valueOf(originDoubleNum);
        }
        if (strings[1].length() > cutNum) {
            return strings[0] + "." + strings[1].substring(0, cutNum);
        }
        return String.valueOf(originDoubleNum);
    }

    public static String formOut(String str) {
        return str == null ? "" : str;
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }

    public static boolean isDecimal(String str) {
        if (isNullOrEmpty(str)) {
            return false;
        }
        // Accepts digits after leading sign characters, with dot-separated digit groups, so
        // "-12.5" matches but ".5" and "12." do not.
        String cardNumReg = "^([-+])*\\d+(\\.\\d+)*$";
        return str.matches(cardNumReg);
    }

    public static boolean isNotNullOrEmpty(String str) {
        return !isNullOrEmpty(str);
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNumber(String str) {
        if (isNullOrEmpty(str)) {
            return false;
        }
        String numberReg = "^([-+])*\\d+$";
        return str.matches(numberReg);
    }

    public static double str2Double(final String str) {
        // Null or empty input gives 0. Text that Double.parseDouble rejects gives -1 after
        // logging, the same value a real "-1" produces.
        if (isNullOrEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            SysLogger.get().error("convert string to double error");
            return -1;
        }
    }

    public static int str2Int(final String str) {
        // Uses the same sentinels as str2Double. Values beyond int range, such as "3000000000",
        // also give -1.
        if (isNullOrEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            SysLogger.get().error("StringUtils str2Int error,Str cannot parse int :$str");
            return -1;
        }
    }

    public static long str2Long(final String str) {
        if (isNullOrEmpty(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            SysLogger.get().error("StringUtils str2Long error,Str cannot parse long :$str");
            return -1;
        }
    }

    public static String toLowerCase(String str) {
        // Null or empty input gives "". Locale.ENGLISH keeps letter mappings independent of the
        // device locale.
        return isNullOrEmpty(str) ? "" : str.toLowerCase(Locale.ENGLISH);
    }

    public static String toUpperCase(String str) {
        return isNullOrEmpty(str) ? "" : str.toUpperCase(Locale.ENGLISH);
    }
}
