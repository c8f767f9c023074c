package com.huawei.cbg.phoenix.log;

import android.util.Log;

import com.huawei.cbg.phoenix.modules.IPhxLog;

/**
 * Base of the Phoenix loggers: drops entries below the level given at construction and hands the
 * rest to {@link #log(int, String, String, Throwable)}. Levels are those of {@link Log}.
 */
public abstract class BasePhxLog implements IPhxLog {
    private final int level;

    protected BasePhxLog(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Writes one entry that passed the level check.
     */
    public abstract void log(int level, String tag, String msg, Throwable tr);

    /**
     * One-letter name of a level, as logcat shows it.
     */
    protected String getLevelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            case Log.ASSERT:
                return "A";
            default:
                return String.valueOf(level);
        }
    }

    private void print(int priority, String tag, String msg, Throwable tr) {
        if (priority >= level) {
            log(priority, tag, msg, tr);
        }
    }

    @Override
    public void v(String tag, String msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        print(Log.VERBOSE, tag, msg, tr);
    }

    @Override
    public void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        print(Log.DEBUG, tag, msg, tr);
    }

    @Override
    public void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        print(Log.INFO, tag, msg, tr);
    }

    @Override
    public void w(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        print(Log.WARN, tag, msg, tr);
    }

    @Override
    public void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }
}
