/*
 * Base logger that routes every level method through one filter before calling the subclass's
 * logImpl. Calls below logLevel are dropped, using Android's priority order where DEBUG is 3, INFO
 * 4, WARN 5 and ERROR 6. Calls with an empty tag, an empty message and no throwable are dropped as
 * well.
 */
package com.huawei.it.wmcore.log;

import android.text.TextUtils;
import android.util.Log;

public abstract class WmBaseLog implements IWmLog {
    /**
     * Minimum Android log priority to write; setLogLevel can change it after construction.
     */
    int logLevel; 

    @Override
    public void d(String tag, String msg) {
        prepareLog(Log.DEBUG, tag, msg, null);
    }

    @Override
    public void e(String tag, String msg) {
        prepareLog(Log.ERROR, tag, msg, null);
    }

    @Override
    public void i(String tag, String msg) {
        prepareLog(Log.INFO, tag, msg, null);
    }

    @Override
    public void w(String tag, String msg) {
        prepareLog(Log.WARN, tag, msg, null);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        prepareLog(Log.DEBUG, tag, msg, tr);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        prepareLog(Log.ERROR, tag, msg, tr);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        prepareLog(Log.INFO, tag, msg, tr);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        prepareLog(Log.WARN, tag, msg, tr);
    }

    public WmBaseLog(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * 判断当前日志是否可写入
     *
     * @param targetLevel 当前日志级别
     * @return true：满足日志级别可写入 / false：日志级别低于配置的级别，不予写入
     */
    private boolean isLoggable(int targetLevel) {
        // For example, with logLevel at WARN (5), a DEBUG call (3) is dropped and an ERROR call
        // (6) passes.
        return targetLevel >= logLevel;
    }

    /**
     * 准备日志，判断log level 是否允许输出日志
     *
     * @param targetLevel  当前日志级别
     * @param tag          log tag
     * @param msg          log msg
     * @param throwable    exception
     */
    private void prepareLog(int targetLevel, String tag, String msg, Throwable throwable) {
        if (!isLoggable(targetLevel)) {
            return;
        }
        // The call is skipped only when all three are empty; a message with an empty tag still
        // reaches logImpl.
        if (TextUtils.isEmpty(tag) && TextUtils.isEmpty(msg) && throwable == null) {
            return;
        }
        logImpl(targetLevel, tag, msg, throwable);
    }

    /**
     * 获取当前日志级别
     *
     * @return the current log level
     */
    public int getLogLevel() {
        return logLevel;
    }

    /**
     * Subclasses write the entry here; the methods in this class reach it only with DEBUG, INFO,
     * WARN or ERROR.
     */
    public abstract void logImpl(int targetLevel, String tag, String msg, Throwable throwable);

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
