// Stand-in for the mcloud (Lark) bundle's MLog: writes to android.util.Log.
package com.huawei.hae.mcloud.bundle.log;

import android.util.Log;

/**
 * Lark's logger.
 */
public final class MLog {
    private MLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
