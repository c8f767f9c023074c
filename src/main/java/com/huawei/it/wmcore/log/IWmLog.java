package com.huawei.it.wmcore.log;

/**
 * A logger the runtime writes through; the host may set its own (WmRuntime.setLogger).
 */
public interface IWmLog {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg, Throwable tr);
}
