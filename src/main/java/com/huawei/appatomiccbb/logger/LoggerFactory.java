/*
 * Keeps a static map from log tag to LoggerAndConfig. Each init variant validates its input, fills
 * a config and hands it to registerLogger, which builds the appenders, wraps the resulting Logger
 * and stores it under the tag. getLogger then reads it back. Invalid input is only reported
 * through Log.e and otherwise ignored, and a repeated init for the same tag replaces the earlier
 * logger.
 */
package com.huawei.appatomiccbb.logger;

import android.util.Log;

import com.huawei.appatomiccbb.logger.appender.AndroidConsoleAppender;
import com.huawei.appatomiccbb.logger.appender.FileLogAppender;
import com.huawei.appatomiccbb.logger.appender.LogAppender;
import com.huawei.appatomiccbb.logger.level.LogLevelEnum;
import com.huawei.appatomiccbb.logger.normalized.AdtDefaultMessageNormalizer;
import com.huawei.appatomiccbb.logger.recorder.Logger;
import com.huawei.appatomiccbb.logger.strategy.backup.MaxFileSizeBackupStrategy;
import com.huawei.appatomiccbb.logger.strategy.clean.MaxTimeCleanStrategy;
import com.huawei.appatomiccbb.logger.strategy.filter.SensitiveLogFilter;
import com.huawei.appatomiccbb.logger.writer.ADTDefaultLogFileWriter;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日志工厂类
 */
public final class LoggerFactory {

    /**
     * A raw map keyed by tag whose values are LoggerAndConfig, cast back on read.
     */
    private static final Map configMap = new HashMap<>();

    /**
     * 初始化配置
     *
     * @return 日志配置类
     */
    private static LoggerAndConfig createDefaultConfig() {
        LoggerAndConfig loggerAndConfig = new LoggerAndConfig();
        loggerAndConfig.setPrintFile(true);
        loggerAndConfig.setLevel(LogLevelEnum.INFO.getLevelValue());
        loggerAndConfig.setMaxFileSize(5 * 1024 * 1024);
        // The L suffix keeps the product long: 30*24*60*60*1000 = 2,592,000,000, which would
        // overflow an int.
        loggerAndConfig.setMaxCleanTime(30 * 24 * 60 * 60 * 1000L);
        return loggerAndConfig;
    }

    /**
     * 初始化方法
     *
     * @param logTag      日志标签
     * @param logPath     日志路径
     * @param logFileName 日志文件名
     * @param openAdtLog  是否开启调试
     */
    public static void init(String logTag, String logPath, String logFileName, boolean openAdtLog) {
        // File logging is on by default.
        init(logTag, logPath, logFileName, openAdtLog, true);
    }

    /**
     * 初始化方法
     *
     * @param logTag      日志标签
     * @param logPath     日志路径
     * @param logFileName 日志文件名
     * @param openAdtLog  是否开启调试
     * @param printFile   判断是否启用打印文件日志策略
     */
    public static void init(String logTag, String logPath, String logFileName, boolean openAdtLog,
                            boolean printFile) {
        // On null input nothing is registered, and any logger already stored for the tag stays in
        // place.
        if (logTag == null || logPath == null || logFileName == null) {
            Log.e("LOG_INIT", "log tag , log file path or file name is null when init.");
            return;
        }
        LoggerAndConfig loggerAndConfig = createDefaultConfig();
        loggerAndConfig.setFileName(logFileName);
        loggerAndConfig.setFilePath(logPath);
        loggerAndConfig.setPrintFile(printFile);
        // openAdtLog true selects DEBUG, otherwise INFO, overriding the default level.
        loggerAndConfig.setLevel(openAdtLog ? LogLevelEnum.DEBUG.getLevelValue() :
                LogLevelEnum.INFO.getLevelValue());
        registerLogger(logTag, loggerAndConfig);
    }

    /**
     * 注册 logger
     *
     * @param logTag          日志标签
     * @param loggerAndConfig 配置信息类
     */
    private static void registerLogger(String logTag, LoggerAndConfig loggerAndConfig) {
        if (logTag == null || loggerAndConfig == null) {
            Log.e("LOG_INIT", "log config or log tag is null when init.");
            return;
        }
        // A console appender with sensitive-data filtering is always added. The file appender is
        // added only when printFile is true.
        List<LogAppender> appenders = new ArrayList<LogAppender>();

        LogAppender androidConsoleAppender = AndroidConsoleAppender.builder()
                .messageNormalized(new AdtDefaultMessageNormalizer())
                .logFilter(new SensitiveLogFilter())
                .build();
        appenders.add(androidConsoleAppender);
        if (loggerAndConfig.isPrintFile()) {
            LogAppender fileLogAppender = FileLogAppender.builder()
                    .fileLogPath(loggerAndConfig.getFilePath())
                    .fileLogName(loggerAndConfig.getFileName())
                    .logBackUpStrategy(new MaxFileSizeBackupStrategy(loggerAndConfig.getMaxFileSize()))
                    .logCleanStrategy(new MaxTimeCleanStrategy(loggerAndConfig.getMaxCleanTime()))
                    .messageNormalized(new AdtDefaultMessageNormalizer())
                    .logFileWriter(new ADTDefaultLogFileWriter())
                    .logFilter(new SensitiveLogFilter())
                    .build();
            appenders.add(fileLogAppender);
        }

        // The tag is set before the config is handed to the Logger builder.
        loggerAndConfig.setLogTag(logTag);
        Logger builtLogger = Logger.builder()
                .logAppenders(appenders)
                .loggerAndConfig(loggerAndConfig)
                .build();
        FormatterLogger logger = new FormatterLogger(builtLogger);
        loggerAndConfig.setLogger(logger);
        // Replaces any config already registered under the same tag.
        configMap.put(logTag, loggerAndConfig);
    }

    /**
     * 初始化配置
     *
     * @param logTag          日志标签
     * @param loggerAndConfig 配置信息类
     */
    public static void init(String logTag, LoggerAndConfig loggerAndConfig) {
        // Uses the caller's config as given, without createDefaultConfig, so unset fields keep
        // Java defaults such as 0. File path and name are required even when printFile is false.
        if (logTag == null) {
            Log.e("LOG_INIT", "log tag is null when init config.");
            return;
        }
        if (loggerAndConfig == null) {
            Log.e("LOG_INIT", "log config is null when init config.");
            return;
        }
        if (loggerAndConfig.getFilePath() == null || loggerAndConfig.getFileName() == null) {
            Log.e("LOG_INIT", "file path or file name is null when init config.");
            return;
        }
        registerLogger(logTag, loggerAndConfig);
    }

    /**
     * 获取日志实现类
     *
     * @param logTag 日志标签
     * @return 日志实现类
     */
    public static FormatterLogger getLogger(String logTag) {
        // Returns null for a null tag or a tag with no registered logger, so callers must make
        // sure init ran first.
        if (logTag == null) {
            Log.e("LOG_INIT", "log tag is null when get logger.");
            return null;
        }
        LoggerAndConfig loggerAndConfig = (LoggerAndConfig) configMap.get(logTag);
        if (loggerAndConfig == null || loggerAndConfig.getLogger() == null) {
            Log.e(logTag, "Perform the initialization method in the project Application to configure logs.");
            return null;
        }
        return loggerAndConfig.getLogger();
    }


    /**
     * Drops every registered logger. After this, getLogger returns null for all tags until they
     * are initialised again.
     */
    public void clearMap(){
        if(EmptyUtils.isEmpty(configMap)){
            return;
        }
        configMap.clear();
    }

}
