/*
 * Hands each log call to a fixed list of loggers in the order they were given, so one IPhxLog can
 * feed several outputs. It does no level filtering of its own; each wrapped logger applies its own
 * level. An exception thrown by one logger stops the loggers after it from receiving that entry.
 */
package com.huawei.cbg.phoenix.log;

import com.huawei.cbg.phoenix.modules.IPhxLog;

/**
 * Logger that hands every entry to each of the given loggers, in order; each applies its own level.
 */
public class PhxMergeLog implements IPhxLog {
    /**
     * This is a copy of the constructor's array, so later changes to the caller's array do not
     * change the targets.
     */
    private final IPhxLog[] logs;

    public PhxMergeLog(IPhxLog... logs) {
        // A null array becomes an empty one, and then every call does nothing. The clone is
        // shallow: the logger objects themselves are shared with the caller.
        this.logs = logs == null ? new IPhxLog[0] : logs.clone();
    }

    @Override
    public void v(String tag, String msg) {
        for (IPhxLog log : logs) {
            log.v(tag, msg);
        }
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        for (IPhxLog log : logs) {
            log.v(tag, msg, tr);
        }
    }

    @Override
    public void d(String tag, String msg) {
        for (IPhxLog log : logs) {
            log.d(tag, msg);
        }
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        for (IPhxLog log : logs) {
            log.d(tag, msg, tr);
        }
    }

    @Override
    public void i(String tag, String msg) {
        for (IPhxLog log : logs) {
            log.i(tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        for (IPhxLog log : logs) {
            log.i(tag, msg, tr);
        }
    }

    @Override
    public void w(String tag, String msg) {
        for (IPhxLog log : logs) {
            log.w(tag, msg);
        }
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        for (IPhxLog log : logs) {
            log.w(tag, msg, tr);
        }
    }

    @Override
    public void e(String tag, String msg) {
        for (IPhxLog log : logs) {
            log.e(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        for (IPhxLog log : logs) {
            log.e(tag, msg, tr);
        }
    }
}
