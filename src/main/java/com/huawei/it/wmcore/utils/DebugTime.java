/*
 * Logs elapsed wall-clock time between checkpoints. init sets both the start mark and the last
 * mark; each tap or error logs the time since the previous mark and since init, then moves the
 * last mark forward. Both marks are static and shared by every caller, so calls from different
 * flows form one timeline. A tap before init measures "all" from a start mark of zero.
 */
package com.huawei.it.wmcore.utils;

import com.huawei.it.wmcore.log.WmLog;

import java.util.Locale;

/**
 * 调试日志工具
 * 打印距上次打点和距初始化的耗时
 */
public class DebugTime {

    private static long timeInit, time1;

    private DebugTime() {
    }

    /**
     * 初始化, 记录初始值.
     */
    public static void init(String tag, String callerName) {
        // Both marks equal now, so the logged dt and all are always 0.000; this line only records
        // the start point.
        timeInit = time1 = System.currentTimeMillis();
        WmLog.w(tag, String.format(Locale.ROOT,
                "debugtime dt: %s, all: %s %s%s",
                strTimeDt(timeInit - time1),
                strTimeDt(timeInit - timeInit),
                "keypoint ",
                callerName));
    }

    private static String strTimeDt(long ms) {
        // Formats milliseconds as seconds with three decimals; for example 1234 becomes "1.234"
        // and 45 becomes "0.045".
        return String.format(Locale.ROOT, "%d.%03d", ms / 1000, ms % 1000);
    }

    // 打点, 打印耗时
    public static void tap(String tag, String callerName) {
        tap(tag, callerName, false);
    }

    // 打点, keypoint为true时标记为重要事件
    public static void tap(String tag, String callerName, boolean keypoint) {
        long time2 = System.currentTimeMillis();
        WmLog.i(tag, String.format(Locale.ROOT,
                "debugtime dt: %s, all: %s %s%s",
                strTimeDt(time2 - time1),
                strTimeDt(time2 - timeInit),
                keypoint ? "keypoint " : "",
                callerName));
        // Moving the last mark here makes the next dt measure only from this call.
        time1 = time2;
    }

    public static void error(String tag, String callerName) {
        long time2 = System.currentTimeMillis();
        WmLog.e(tag, String.format(Locale.ROOT,
                "debugtime dt: %s, all: %s %s",
                strTimeDt(time2 - time1),
                strTimeDt(time2 - timeInit),
                callerName));
        // error advances the same shared mark as tap, so a following tap measures from the error.
        time1 = time2;
    }


}
