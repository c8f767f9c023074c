/*
 * Formats the current time in the default locale, either as "yyyy-MM-dd HH:mm:ss", as a 24-hour
 * "HH:mm:ss", or as single hour, minute or second fields. It also converts millis to a day count.
 * Each field getter reads the clock on its own, so successive calls to getTimeH and getTimeM can
 * straddle a minute or hour boundary.
 */
package com.huawei.partner360library.util;

import com.huawei.cbg.phoenix.PhX;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

public class DateUtil {
    private static final String TAG = DateUtil.class.getSimpleName();

    public static String getTimeH() {
        String[] stringArray = getTimeHMS();
        // "0" is the fallback when the split gives too few parts.
        String returnStr = "0";
        if (stringArray.length > 0) {
            returnStr = stringArray[0];
        }
        return returnStr;
    }

    public static String getTimeM() {
        String[] stringArray = getTimeHMS();
        String returnStr = "0";
        if (stringArray.length > 1) {
            returnStr = stringArray[1];
        }
        return returnStr;
    }

    public static String getTimeNoYMD() {
        long time = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    public static String getTimeS() {
        String[] stringArray = getTimeHMS();
        String returnStr = "0";
        if (stringArray.length > 2) {
            returnStr = stringArray[2];
        }
        return returnStr;
    }

    public static String getTimeStandard() {
        long time = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    public static String millisToDays(long millis) {
        // Counts whole days plus one, so a partial day counts as a day: 1 ms gives "1", exactly
        // 86,400,000 ms gives "2", and zero or negative gives "0".
        if (millis <= 0) {
            return "0";
        }
        long restMillis = millis / 1000 / 60 / 60 / 24 + 1;
        return restMillis + "";
    }

    private static String[] getTimeHMS() {
        String timeStr = getTimeNoYMD();
        String[] stringArray = null;
        try {
            // "HH:mm:ss" always yields zero-padded parts, e.g. "09:05:30" splits into "09", "05"
            // and "30".
            stringArray = timeStr.split(":");
        } catch (PatternSyntaxException e) {
            PhX.log().e(TAG, "getTimeHMS error:" + e.getMessage());
            stringArray = new String[1];
            stringArray[0] = "0";
        }

        return stringArray;
    }
}
