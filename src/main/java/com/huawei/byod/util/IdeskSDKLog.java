package com.huawei.byod.util;

import android.util.Log;

/**
 * The iDesk SDK's log: platform log lines at or above the level the host sets.
 */
public class IdeskSDKLog {
    private static final String TAG = "iDeskSDK";
    private static int logLevel = Log.DEBUG;

    private IdeskSDKLog() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (logLevel <= Log.INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (logLevel <= Log.ERROR) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
