/*
 * Mutable holder of one tag's log settings and its built logger. LoggerFactory fills it, registers
 * it by tag and returns its logger on lookup.
 */
package com.huawei.appatomiccbb.logger;

/**
 * 日志的属性配置类
 *
 */
public class LoggerAndConfig {

    /**
     * Null until LoggerFactory's registerLogger stores the FormatterLogger built from this config.
     */
    private FormatterLogger logger;
    private String filePath;
    private String fileName;
    /**
     * Holds a LogLevelEnum level value: DEBUG or INFO when set by LoggerFactory's init.
     */
    private int level;
    /**
     * LoggerFactory's default is 5 * 1024 * 1024 = 5,242,880, passed to MaxFileSizeBackupStrategy.
     */
    private int maxFileSize;
    /**
     * The default of 30 days in milliseconds is 2,592,000,000, which exceeds the int range, hence
     * long.
     */
    private long maxCleanTime;
    private String logTag;
    /**
     * When false, only the console appender is built for this tag.
     */
    private boolean printFile;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getLevel() {
        return level;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMaxCleanTime(long maxCleanTime) {
        this.maxCleanTime = maxCleanTime;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public String getLogTag() {
        return logTag;
    }

    public FormatterLogger getLogger() {
        return logger;
    }

    public void setLogger(FormatterLogger logger) {
        this.logger = logger;
    }

    public long getMaxCleanTime() {
        return maxCleanTime;
    }

    public boolean isPrintFile() {
        return printFile;
    }

    public void setPrintFile(boolean printFile) {
        this.printFile = printFile;
    }
}
