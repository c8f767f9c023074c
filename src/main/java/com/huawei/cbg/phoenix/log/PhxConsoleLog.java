/*
 * Prints the entries that passed the base level check to logcat with Log.println.
 */
package com.huawei.cbg.phoenix.log;

import android.util.Log;

/**
 * Logger that writes to logcat.
 */
public class PhxConsoleLog extends BasePhxLog {
    public PhxConsoleLog(int level) {
        super(level);
    }

    @Override
    public void log(int level, String tag, String msg, Throwable tr) {
        // A null message becomes "null", a throwable's stack trace is appended on a new line, and
        // a null or empty tag becomes "Phoenix".
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(level, tag == null || tag.isEmpty() ? "Phoenix" : tag, text);
    }
}
