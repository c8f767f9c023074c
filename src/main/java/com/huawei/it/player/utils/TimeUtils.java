/*
 * Formats timestamps and millisecond durations into display strings. It uses SimpleDateFormat,
 * Formatter and plain arithmetic. getIntroduceDateStr and getShareDateStr ask showYear whether
 * each end of a range shows its year, format both ends with a date pattern plus getTimeStr, and
 * print the date once when both ends give the same date string. Durations come in several styles:
 * zero-padded clock text, clock text with unpadded hours, and hour-and-minute text.
 */
package com.huawei.it.player.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 描述：   时间工具类
 */

public class TimeUtils {

    /**
     * 将日程描述的时间格式化
     */
    public static String getIntroduceDateStr(long starttime, long endtime) {
        // The start omits its year only if it falls in the current year. The end omits its year
        // only if both ends fall in the current year.
        boolean isShowYear = showYear(starttime, starttime);
        boolean isShowYear2 = showYear(starttime, endtime);
        String dateStr1 = getSlashDateStr(starttime, isShowYear);
        String dateStr2 = getSlashDateStr(endtime, isShowYear2);
        String startTimeStr = getTimeStr(starttime);
        String endTimeStr = getTimeStr(endtime);
        // Example: both ends in the current year on the same day give MM/dd, two spaces, then
        // HH:mm—HH:mm. On different days the end date is repeated before the end time.
        if (dateStr1.equals(dateStr2)) {
            dateStr1 = dateStr1 + "  " + startTimeStr + "—" + endTimeStr;
        } else {
            dateStr1 = dateStr1 + "  " + startTimeStr + "—" + dateStr2 + "  " + endTimeStr;
        }
        return dateStr1;
    }

    public static String getIntroduceDateStr(long starttime) {
        boolean isShowYear = showYear(starttime, starttime);
        return getSlashDateStr(starttime, isShowYear);
    }

    public static String convertMsTime(int ms) {
        // Example: 3,725,000 ms gives s 3725, m 62 and h 1, so 01:02:05. 65,000 ms gives 01:05.
        int s = ms / 1000;
        int m = s / 60;
        int h = m / 60;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m % 60, s % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s % 60);
    }

    /**
     * 获取格式化年月日
     */
    public static String getDateStr(long date, boolean isShowYear) {
        String dateStr = "yyyy年MM月dd日";
        if (!isShowYear) {
            dateStr = "MM月dd日";
        }
        // Uses the Chinese locale; getSlashDateStr and getTimeStr use the default locale. All of
        // them use the default time zone.
        SimpleDateFormat dateFm = new SimpleDateFormat(dateStr, Locale.CHINESE);
        return dateFm.format(date);

    }

    /**
     * 获取格式化年月日
     */
    public static String getSlashDateStr(long date, boolean isShowYear) {
        String dateStr = "yyyy/MM/dd";
        if (!isShowYear) {
            dateStr = "MM/dd";
        }
        // Uses the default locale and zone. A new formatter is built on each call, so no instance
        // is shared.
        SimpleDateFormat dateFm = new SimpleDateFormat(dateStr);
        return dateFm.format(date);

    }

    public static String getDurationTimeStr(long millTime) {
        // Zero and negative input both give 00:00:00.
        if (millTime <= 0) {
            return "00:00:00";
        }
        long hour = millTime / (60 * 60 * 1000);
        long minute = (millTime - hour * 60L * 60L * 1000L) / (60 * 1000);
        long second = (millTime - hour * 60L * 60L * 1000L - minute * 60L * 1000L) / (1000);
        StringBuffer sb = new StringBuffer();
        // Pads with a leading zero only below 10, so 125 hours prints as 125. 3,725,000 ms gives
        // 01:02:05.
        sb.append(hour > 9 ? hour : "0" + hour).append(":").
                append(minute > 9 ? minute : "0" + minute).append(":").
                append(second > 9 ? second : "0" + second);
        return sb.toString();
    }

    /**
     * Two-digit minimum for non-negative values, e.g. 7 gives 07 and 42 gives 42.
     */
    private static String getDoubleInt(int minute) {
        if (minute < 10) {
            return "0" + minute;
        } else {
            return String.valueOf(minute);
        }
    }

    /**
     * Same range merge as getIntroduceDateStr, but with getDateStr's patterns.
     */
    public static String getShareDateStr(long starttime, long endtime) {
        boolean isShowYear = showYear(starttime, starttime);
        boolean isShowYear2 = showYear(starttime, endtime);
        String dateStr1 = getDateStr(starttime, isShowYear);
        String dateStr2 = getDateStr(endtime, isShowYear2);
        String startTimeStr = getTimeStr(starttime);
        String endTimeStr = getTimeStr(endtime);
        if (dateStr1.equals(dateStr2)) {
            dateStr1 = dateStr1 + "  " + startTimeStr + "—" + endTimeStr;
        } else {
            dateStr1 = dateStr1 + "  " + startTimeStr + "—" + dateStr2 + "  " + endTimeStr;
        }
        return dateStr1;
    }


    /**
     * 获取格式化时分获取显示在topic列表中的开始时间
     */
    public static String getTimeStr(long time) {
        // 24-hour clock in the default locale and zone.
        String timeStr = "HH:mm";
        SimpleDateFormat timeFm = new SimpleDateFormat(timeStr);
        return timeFm.format(time);
    }

    /**
     * 是否显示年
     */
    private static boolean showYear(long dtstart, long dbStartTime) {
        boolean showYear = true;
        int startTimeYear = getTimeYear(dtstart);
        int endTimeYear = getTimeYear(dbStartTime);
        int nowDate = getTimeYear(System.currentTimeMillis());
        // Returns false only when both timestamps and the current time share a calendar year,
        // taken in the default time zone.
        if (startTimeYear == endTimeYear && nowDate == startTimeYear) {
            showYear = false;
        }
        return showYear;
    }

    /**
     * 获取日程中时间的年
     */
    public static int getTimeYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        return calendar.get(Calendar.YEAR);
    }

    public static String stringToTime(int timeMs) {
        String stringTime = "";
        final int second = 1000;
        final int secondInMinute = 60;
        final int minuteInHour = 60;
        final int hour = 60 * 60;
        StringBuilder formatterBuilder = new StringBuilder();
        int remainingSeconds = timeMs / second;
        int seconds = remainingSeconds % secondInMinute;
        int minutes = (remainingSeconds / secondInMinute) % minuteInHour;
        // Hours are neither wrapped nor padded, so 3,725,000 ms gives 1:02:05. Under an hour both
        // fields are padded, e.g. 65,000 ms gives 01:05.
        int hours = remainingSeconds / hour;
        formatterBuilder.setLength(0);
        // Formats into the freshly emptied builder. On an exception the message is logged and
        // stringTime keeps its initial value.
        try (Formatter formatter = new Formatter(formatterBuilder, Locale.getDefault())) {
            if (hours > 0) {
                stringTime = formatter.format("%d:%02d:%02d", hours, minutes, seconds)
                        .toString();
            } else {
                stringTime = formatter.format("%02d:%02d", minutes, seconds).toString();
            }
            formatter.close();
        } catch (Exception e) {
            LogUtils.e("TimeUtils stringToTime Exception==> " + e.toString());
        }
        return stringTime;
    }

    public static String getVideoDurationTimeStr(long millTime) {
        // Zero or negative input gives 0. Otherwise seconds are dropped, e.g. 5,400,000 ms gives
        // 01 and 30 in the hour and minute slots of the pattern.
        if (millTime <= 0) {
            return "0";
        }
        long hour = millTime / (60 * 60 * 1000);
        long minute = (millTime - hour * 60L * 60L * 1000L) / (60 * 1000);
        return String.format("%s小时%s分", hour > 9 ? hour : "0" + hour, minute > 9 ? minute : "0" + minute);
    }

    /**
     * 格式化时间
     *
     * @param currenMsTime 时间
     * @param format    时间格式
     * @return 格式化后的时间字符串
     */
    public static String times(long currenMsTime, String format) {
        // The caller supplies the pattern, applied in the default locale and zone. An invalid
        // pattern makes SimpleDateFormat throw IllegalArgumentException.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currenMsTime);
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }
}
