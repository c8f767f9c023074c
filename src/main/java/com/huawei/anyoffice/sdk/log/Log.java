package com.huawei.anyoffice.sdk.log;

import com.huawei.anyoffice.sdk.SDKContext;

/**
 * The SDK's log: each line goes to the platform log and, once a log path is set, to the SDK's
 * log file too (see {@link SDKContext#setLogParam}).
 */
public class Log {
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
        SDKContext.getInstance().writeLog(3, tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
        SDKContext.getInstance().writeLog(4, tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
        SDKContext.getInstance().writeLog(5, tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        e(tag, msg + '\n' + android.util.Log.getStackTraceString(tr));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
        SDKContext.getInstance().writeLog(6, tag, msg);
    }
}
