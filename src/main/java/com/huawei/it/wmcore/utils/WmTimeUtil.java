package com.huawei.it.wmcore.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for records.
 */
public class WmTimeUtil {
    /**
     * @param timeStamp milliseconds since the epoch
     * @return the local time as yyyy-MM-dd HH:mm:ss
     */
    public static String getTimeFormatted(long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(timeStamp));
    }
}
