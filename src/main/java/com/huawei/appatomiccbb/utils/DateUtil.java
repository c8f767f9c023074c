package com.huawei.appatomiccbb.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * date formatter
 *
 */
@SuppressLint("SimpleDateFormat")
public final class DateUtil {

    /**
     * date tp string format
     *
     */
    public static String changeDate2StrDay(Date date) {
        // Formats in the device default time zone. The overload below takes a zone id instead.
        SimpleDateFormat sdf_day = createDateFormat("yyyy-MM-dd");
        return sdf_day.format(date);
    }

    /**
     * Every formatter is built per call with Locale.ENGLISH, so digits and names do not follow the
     * device language. SimpleDateFormat is not thread-safe, so no instance is shared between
     * calls.
     */
    private static SimpleDateFormat createDateFormat(String format) {
        return new SimpleDateFormat(format, Locale.ENGLISH); // $NON-NLS-1$
    }

    /**
     * date to day string in the given time zone
     *
     */
    public static String changeDate2StrDay(Date date, String timeId) {
        SimpleDateFormat sdfDay = createDateFormat("yyyy-MM-dd");
        // TimeZone.getTimeZone falls back to GMT for an unrecognised id, so a bad id gives the GMT
        // day without any error.
        sdfDay.setTimeZone(TimeZone.getTimeZone(timeId));
        return sdfDay.format(date);
    }

    /**
     * current time to string
     *
     */
    public static String changeData2StrTimeNow() {
        return changeDate2StrTime(getDateNow());
    }

    /**
     * date to string with milliseconds (yyyyMMdd_HHmmss_SSS)
     *
     */
    public static String changeDate2StrHmszzz(Date date) {
        // Also used for temp file names in PhotoCompressUtil. Two calls in the same millisecond
        // give the same string.
        SimpleDateFormat sdf = createDateFormat("yyyyMMdd_HHmmss_SSS");
        return sdf.format(date);
    }

    /**
     * date to time string
     *
     */
    public static String changeDate2StrTime(Date date) {
        SimpleDateFormat sdf = createDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * date to string with ms
     *
     */
    public static String changeDate2StrTimes(Date date) {
        SimpleDateFormat sdf = createDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
        return sdf.format(date);
    }

    /**
     * date to string (2020_11_14_21:00:11)
     *
     */
    public static String changeDate2Strhms(Date date) {
        SimpleDateFormat sdf = createDateFormat("yyyy_MM_dd_HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * @param strDate strDate
     * @return date
     */
    public static Date change2DateDay(String strDate) {
        // set time format
        try {
            SimpleDateFormat sdfday = createDateFormat("yyyy-MM-dd");
            // Returns midnight of that day in the device zone. Parsing is lenient, so "2020-13-01"
            // rolls over to 2021-01-01. Text after the day is ignored, and an unparseable string
            // logs and returns null.
            return sdfday.parse(strDate);
        } catch (ParseException parseException) {
            SysLogger.get().error("DateUtil change2DateDay occur error ParseException");
        }
        return null;
    }

    /**
     * Method: change2DateDay <BR>
     * Return value type：Date <BR>
     *
     * @param strDate  strDate
     * @param timeZone timeZone
     * @return date
     */
    public static Date change2DateDay(String strDate, String timeZone) {
        try {
            SimpleDateFormat sdfday = createDateFormat("yyyy-MM-dd");
            sdfday.setTimeZone(TimeZone.getTimeZone(timeZone));
            return sdfday.parse(strDate);
        } catch (ParseException parseException) {
            SysLogger.get().error("DateUtil change2DateDay occur error ParseException");
        }
        return null;
    }

    /**
     * 方法功能：formatDateStr method [日期字符串格式化]
     *
     * @param strDate  参数：[字符串]
     * @param timeZone 参数：[时区id]
     * @return 返回值：[yyyy-MM-dd 格式字符串]
     */
    public static String formatDateStr(String strDate, String timeZone) {
        Date date = change2DateDay(strDate, timeZone);
        // An unparseable string gives "" rather than null.
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdfDay = createDateFormat("yyyy-MM-dd");
        sdfDay.setTimeZone(TimeZone.getTimeZone(timeZone));
        return sdfDay.format(date);
    }

    /**
     * string to date
     *
     */
    public static Date changeStr2DateTime(String timeStr) {
        // set time format
        try {
            // Empty input returns the current time, and so does a parse failure at the end.
            // Callers cannot tell bad input from "now".
            if (TextUtils.isEmpty(timeStr)) {
                return DateUtil.getDateNow();
            }
            SimpleDateFormat sdftime = createDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdftime.parse(timeStr);
        } catch (ParseException parseException) {
            SysLogger.get().error("DateUtil changeStr2DateTime occur error ParseException");
        }
        return DateUtil.getDateNow();
    }

    /**
     * millisecond to string
     *
     */
    public static String long2YmdHms(long timeMiliseconds) {
        SimpleDateFormat sdfdate = createDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(timeMiliseconds);
        return sdfdate.format(d);
    }

    /**
     * current GMT time in API format
     *
     */
    public static String getApiDate() {
        // Locale.US keeps the digits ASCII. The clock is GMT and 'Z' is a literal, e.g.
        // 20201114T130011Z.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date());
    }

    /**
     * current time as concatenated date and time fields
     *
     */
    public static String getDate() {
        StringBuffer date = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based, hence +1. Fields are neither padded nor separated, so the length
        // varies: 2020-11-04 09:05:07 gives "2020114957".
        date.append(calendar.get(Calendar.YEAR)).append(calendar.get(Calendar.MONTH) + 1)
                .append(calendar.get(Calendar.DATE))
                .append(calendar.get(Calendar.HOUR))
                .append(calendar.get(Calendar.MINUTE))
                .append(calendar.get(Calendar.SECOND));
        return date.toString();
    }

    /**
     * get date by days date
     *
     */
    public static Date getDateByDays(Date datedAte, int days) {
        if (datedAte == null) {
            return null;
        }
        long dateL = datedAte.getTime();
        // The 24L makes the product long, so large day counts do not overflow int; 30 days is
        // 2,592,000,000 ms, above Integer.MAX_VALUE. Fixed 24-hour steps mean that across a DST
        // change the wall-clock time moves by an hour. Negative days go backwards.
        dateL += days * 24L * 60 * 60 * 1000;
        return new Date(dateL);
    }

    /**
     * get date now date
     *
     */
    public static Date getDateNow() {
        return new Date();
    }

    /**
     * Method: getDateNowFormat <BR>
     * Return value type：Date <BR>
     *
     * @param timeId timeId
     * @return date
     */
    public static Date getDateNowFormat(String timeId) {
        // Takes today's date as seen in timeId and reparses it in the device zone, giving local
        // midnight of that date.
        Date now = getDateNow();
        String strnow = DateUtil.changeDate2StrDay(now, timeId);
        return DateUtil.change2DateDay(strnow);
    }

    /**
     * get days by date int
     *
     */
    public static int getDaysByDate(Date date1, Date date2) {
        if ((date1 == null) || (date2 == null)) {
            return 0;
        }
        long date1L = date1.getTime();
        long date2L = date2.getTime();
        long divNum = date2L - date1L;
        long subNum = 24L * 60 * 60 * 1000;
        // Truncates toward zero: 36 h gives 1 and -36 h gives -1. The result is negative when
        // date2 is before date1.
        long result = divNum / subNum;
        return (int) result;
    }

    /**
     * timestamp to day string
     *
     */
    public static String stampToDate(long timeMiliseconds) {
        SimpleDateFormat sdf = createDateFormat("yyyy-MM-dd");
        Date date = new Date(timeMiliseconds);
        return sdf.format(date);
    }

    /**
     * millisecond time stamp
     *
     */
    public static String stampToDateHms(String timeMiliseconds) {
        // Long.parseLong throws NumberFormatException for null or non-numeric input, and it is not
        // caught here.
        long millseconds = Long.parseLong(timeMiliseconds);
        SimpleDateFormat sdf = createDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(millseconds);
        return sdf.format(date);
    }

    /**
     * millisecond to format
     *
     */
    public static String stampToDateHms(long timeMiliseconds) {
        SimpleDateFormat sdf = createDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timeMiliseconds);
        return sdf.format(date);
    }

    /**
     * timezone to long strDate must be timezone string, like “"May 11, 2022 11:09:13 AM"
     *
     * @param strDate strDate
     * @return a long value representing the number of milliseconds since January 1, 1970
     */
    public static long timeZoneToLongTime(String strDate) {
        if (EmptyUtils.isEmpty(strDate)) {
            return 0;
        }
        long longTime = 0;
        try {
            LocalDateTime localDateTime =
                    LocalDateTime.parse(strDate, DateTimeFormatter.ofPattern("MMM d, yyyy h:mm:ss a", Locale.ENGLISH));
            ZoneId zone = TimeZone.getTimeZone("GMT").toZoneId();
            Instant instant = localDateTime.atZone(zone).toInstant();
            longTime = instant.toEpochMilli();
        } catch (IllegalArgumentException | DateTimeParseException illegalArgumentException) {
            SysLogger.get().error("Parse create time error.");
        }
        return longTime;
    }
}
