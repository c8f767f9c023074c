/*
 * Writes filtered log entries to Android's Log, choosing the Log call that matches the priority.
 */
package com.huawei.it.wmcore.log;

import android.util.Log;

public class WmConsoleLog extends WmBaseLog {

    public WmConsoleLog(int logLevel) {
        super(logLevel);
    }

    @Override
    public void logImpl(int targetLevel, String tag, String msg, Throwable throwable) {
        switch (targetLevel) {
            case Log.DEBUG:
                Log.d(tag, msg, throwable);
                break;
            case Log.ERROR:
                Log.e(tag, msg, throwable);
                break;
            case Log.WARN:
                Log.w(tag, msg, throwable);
                break;
            case Log.INFO:
            // Any other priority, such as VERBOSE, is written at info level.
            default:
                Log.i(tag, msg, throwable);
                break;
        }
    }
}
