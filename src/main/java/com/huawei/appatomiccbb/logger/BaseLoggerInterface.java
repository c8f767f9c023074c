/*
 * Implementers supply a tag and a file name. The default methods register a logger for that tag
 * with LoggerFactory and look it up again, and getLogger returns null until an init has run.
 */
package com.huawei.appatomiccbb.logger;

/**
 * 日志配置类
 */
public interface BaseLoggerInterface {
    String getLogTag();

    String getLogFileName();

    default FormatterLogger getLogger() {
        return LoggerFactory.getLogger(getLogTag());
    }

    default void init(String logFilePath, boolean openAdtLog) {
        LoggerFactory.init(getLogTag(), logFilePath, getLogFileName(), openAdtLog);
    }

    default void init(String logFilePath, boolean openAdtLog, boolean printFile) {
        LoggerFactory.init(this.getLogTag(), logFilePath, getLogFileName(), openAdtLog,
                printFile);
    }
}
