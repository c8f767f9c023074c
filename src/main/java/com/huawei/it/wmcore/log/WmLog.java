/*
 * Static logging facade that forwards each call to runtimeLogger. That field holds a swappable
 * IWmLog that starts as a console logger passing only ERROR entries.
 */
package com.huawei.it.wmcore.log;

import android.util.Log;

public class WmLog {
    public static final WmBaseLog defaultLogger = new WmConsoleLog(Log.ERROR);

    /**
     * Public and static, so it can be reassigned directly as well as through setLogger.
     */
    public static IWmLog runtimeLogger = defaultLogger;

    public static void d(String tag, String msg) {
        runtimeLogger.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        runtimeLogger.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        runtimeLogger.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        runtimeLogger.w(tag, msg);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        runtimeLogger.d(tag, msg, throwable);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        runtimeLogger.e(tag, msg, throwable);
    }

    public static void i(String tag, String msg, Throwable throwable) {
        runtimeLogger.i(tag, msg, throwable);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        runtimeLogger.w(tag, msg, throwable);
    }

    /**
     * 重新设置默认日志级别
     *
     * @param targetLevel 新的日志级别
     */
    public static void setDefaultLoggerLevel(int targetLevel) {
        // Changes only defaultLogger, so a custom logger installed with setLogger keeps its own
        // level. The new level takes effect again once setLogger(null) restores the default.
        defaultLogger.setLogLevel(targetLevel);
    }

    /**
     * 重置log对象，传入null时恢复默认log对象
     *
     * @param logger 新的log对象
     */
    public static void setLogger(IWmLog logger) {
        // Null restores defaultLogger, so this method never leaves runtimeLogger null.
        if (logger != null) {
            runtimeLogger = logger;
        } else {
            runtimeLogger = defaultLogger;
        }
    }
}
