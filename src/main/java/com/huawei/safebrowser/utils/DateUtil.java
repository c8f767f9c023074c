package com.huawei.safebrowser.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the browser screens.
 */
public class DateUtil {
    private DateUtil() {
    }

    /**
     * The day of a time, e.g. "2024-05-01".
     */
    public static String toDateFormatDay(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
