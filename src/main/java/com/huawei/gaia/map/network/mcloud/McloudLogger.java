/*
 * Adapts ILogger to MLog: e and w pass the throwable through to MLog, while d and i keep only its
 * message, appended to the text.
 */
package com.huawei.gaia.map.network.mcloud;

import com.huawei.gaia.map.base.utils.ILogger;
import com.huawei.hae.mcloud.bundle.log.MLog;

public class McloudLogger implements ILogger {
    @Override
    public void d(String tag, String msg, Throwable tr) {
        // No separator is added and the stack trace is lost; a throwable whose message is null
        // appends "null".
        String msgWithThr = msg + (tr != null ? tr.getMessage() : "");
        MLog.d(tag, msgWithThr);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        MLog.e(tag, msg, tr);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        String msgWithThr = msg + (tr != null ? tr.getMessage() : "");
        MLog.i(tag, msgWithThr);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        MLog.w(tag, msg, tr);
    }
}
