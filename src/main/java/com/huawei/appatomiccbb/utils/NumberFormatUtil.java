/*
 * Parses strings into ints and returns a caller-given default instead of throwing when the text is
 * empty or cannot be parsed.
 */
package com.huawei.appatomiccbb.utils;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.util.regex.Pattern;

/**
 * number format util
 *
 */
public final class NumberFormatUtil {
    /**
     * string number
     *
     */
    public static int stringConvertInt(String strNumber, Integer defaultNum) {
        int number = defaultNum;
        // Only unsigned runs of digits pass, so "-5" or " 5" return the default. defaultNum is
        // unboxed above and must not be null.
        if (EmptyUtils.isEmpty(strNumber) || !Pattern.matches("\\d+", strNumber)) {
            return number;
        }
        try {
            number = Integer.parseInt(strNumber);
        } catch (NumberFormatException exp) {
            SysLogger.get().error("NumberFormatUtil stringConvertInt numberFormatException");
        }
        return number;
    }

    /**
     * stringConvertInt
     *
     */
    public static int stringConvertInt(String strNumber, int radix, Integer defaultNum) {
        int number = defaultNum;
        // There is no digit pattern here, so signs are accepted: "-ff" with radix 16 gives -255.
        if (EmptyUtils.isEmpty(strNumber)) {
            return number;
        }
        try {
            number = Integer.parseInt(strNumber, radix);
        } catch (NumberFormatException exp) {
            SysLogger.get().error("NumberFormatUtil stringConvertInt numberFormatException");
        }
        return number;
    }
}
