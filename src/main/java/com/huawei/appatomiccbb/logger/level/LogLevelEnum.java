/*
 * Defines the four log levels, pairing each numeric value from 1 (DEBUG) to 4 (ERROR) with its
 * display name. It converts in both directions and falls back to DEBUG for anything it does not
 * recognise.
 */
package com.huawei.appatomiccbb.logger.level;

/**
 * 日志级别
 *
 */
public enum LogLevelEnum {
    DEBUG(1, "DEBUG"), INFO(2, "INFO"), WARN(3, "WARN"), ERROR(4, "ERROR"),;

    private final String levelName;
    private final int level;

    LogLevelEnum(int level, String levelName) {
        this.level = level;
        this.levelName = levelName;
    }

    /**
     * 获取日志中对应的等级
     *
     * @param value value
     * @return String
     */
    public static String getLevelNameByValue(int value) {
        LogLevelEnum[] values = LogLevelEnum.values();
        for (LogLevelEnum level : values) {
            if (level.getLevelValue() == value) {
                return level.getLevelName();
            }
        }
        // Unknown values fall back to DEBUG; for example, getLevelNameByValue(7) returns "DEBUG".
        return LogLevelEnum.DEBUG.getLevelName();
    }

    /**
     * 获取对应的打印等级的value
     *
     * @param name name
     * @return int
     */
    public static int getLevelValueByName(String name) {
        if (name == null) {
            return DEBUG.getLevelValue();
        } else {
            try {
                // valueOf matches constant names exactly, so "warn" throws and yields DEBUG's
                // value 1, while "WARN" yields 3.
                LogLevelEnum logLevelEnum = LogLevelEnum.valueOf(name);
                return logLevelEnum.getLevelValue();
            } catch (IllegalArgumentException e) {
                return DEBUG.getLevelValue();
            }
        }
    }

    public String getLevelName() {
        return this.levelName;
    }

    public int getLevelValue() {
        return this.level;
    }
}
