package com.huawei.cbg.phoenix.util.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date-time text in the form yyyy-MM-dd HH:mm:ss, as stored with cookies.
 */
public final class PxDateFormatUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private PxDateFormatUtils() {
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat(PATTERN, Locale.ROOT).format(new Date());
    }

    /**
     * True when the date-time lies no more than the given days before now (and not after now);
     * false for text that is no date-time.
     */
    public static boolean isInDateTime(String dateTime, int days) {
        try {
            Date date = new SimpleDateFormat(PATTERN, Locale.ROOT).parse(dateTime);
            long age = System.currentTimeMillis() - date.getTime();
            return age >= 0 && age <= TimeUnit.DAYS.toMillis(days);
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
