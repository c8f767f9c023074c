/*
 * A single eager instance holds the CMD_LOG tag and the CmdLog.log file name. The static get
 * fetches the logger registered for that tag, which is null until an init has run. The
 * three-argument init override does the same as the interface default.
 */
package com.huawei.appatomiccbb.logger;

/**
 * CMD 模块日志群工具类
 */
public final class CmdLogger implements BaseLoggerInterface {
    public static final String CMD_LOG = "CMD_LOG";
    public static final String FILENAME = "CmdLog.log";
    private static CmdLogger instance = new CmdLogger();
    private CmdLogger() {}
    public static CmdLogger getInstance() {
        return instance;
    }

    @Override
    public String getLogTag() {
        return CMD_LOG;
    }

    @Override
    public String getLogFileName() {
        return FILENAME;
    }

    public static FormatterLogger get() {
        return instance.getLogger();
    }

    @Override
    public void init(String logFilePath, boolean openAdtLog, boolean printFile) {
        LoggerFactory.init(this.getLogTag(), logFilePath, getLogFileName(), openAdtLog, printFile);
    }
}
