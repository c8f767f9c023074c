/*
 * A single eager instance holds the SYS_LOG tag and the SysLog.log file name and relies on the
 * interface's default init methods. The static get returns the logger registered for that tag, or
 * null before init.
 */
package com.huawei.appatomiccbb.logger;

/**
 * 系统日志工具类
 *
 */
public final class SysLogger implements BaseLoggerInterface {
    public static final String SYS_LOG = "SYS_LOG";
    public static final String FILENAME = "SysLog.log";
    private static SysLogger instance = new SysLogger();
    private SysLogger() {
    }
    public static SysLogger getInstance() {
        return instance;
    }

    @Override
    public String getLogTag() {
        return SYS_LOG;
    }

    @Override
    public String getLogFileName() {
        return FILENAME;
    }

    public static FormatterLogger get() {
        return instance.getLogger();
    }
}
