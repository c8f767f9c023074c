/*
 * Holds the settings given to native init: the required log directory plus a filter bit mask, a
 * retention time, per-file and total size caps, and a minimum level, each with a default.
 */
package com.huawei.hh.hhxlog;

import androidx.annotation.NonNull;

public class HHXLogConfig {

    public static class Filter {
        /**
         * Each constant is a single bit, so options combine with OR; for example REGEX_EMAIL |
         * REGEX_IP gives 0x0C.
         */
        public static final int REGEX_BANK_CARD = 0x00000010, REGEX_EMAIL = 0x00000004, REGEX_IP = 0x00000008, REGEX_PHONE = 0x00000020,
                REGEX_URL = 0x00000002, REGEX_COMMON = 0x40000000;
    }

    //过滤选项
    private int filterOption = 0;
    //日志最大保留时间（单位 秒）
    private int keepAliveSeconds = 60 * 60 * 24 * 7;
    //日志文件夹路径
    private final String logDir;
    //日志最小打印级别
    private int logLevel = 0;
    //单个日志文件最大大小（单位 byte）
    private int singleMaxBytes = 10 * 1024 * 1024;
    //日志总大小上限（单位 byte）
    private int totalMaxBytes = 100 * 1024 * 1024;

    /**
     * logDir is the only required value; the others default to 604800 seconds (7 days), 10 MiB per
     * file, 100 MiB in total, and level 0.
     */
    public HHXLogConfig(@NonNull String logDir) {
        this.logDir = logDir;
    }

    public int getFilterOption() {
        return filterOption;
    }

    public int getKeepAliveSeconds() {
        return keepAliveSeconds;
    }

    public String getLogDir() {
        return logDir;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public int getSingleMaxBytes() {
        return singleMaxBytes;
    }

    public int getTotalMaxBytes() {
        return totalMaxBytes;
    }

    public void setFilterOption(int option) {
        this.filterOption = option;
    }

    public void setKeepAliveSeconds(int keepAliveSeconds) {
        this.keepAliveSeconds = keepAliveSeconds;
    }

    /**
     * Independent of HHLogger's static threshold; setting this does not change
     * HHLogger.getLogLevel().
     */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Setters store values as given, with no range or sign checks.
     */
    public void setSingleMaxBytes(int singleMaxBytes) {
        this.singleMaxBytes = singleMaxBytes;
    }

    public void setTotalMaxBytes(int totalMaxBytes) {
        this.totalMaxBytes = totalMaxBytes;
    }
}
