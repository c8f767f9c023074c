/*
 * Writes each log record to the file path/name, with pluggable collaborators set through the
 * nested builder. On each call, under the instance lock, the message may first be filtered. Every
 * entry in the log directory is then offered to the clean strategy, and the normalizer formats the
 * text. Last, writeToFile opens the file if needed, lets the backup strategy rotate it, and
 * writes. If the normalizer or file writer is left null, an AdtDefaultMessageNormalizer or
 * ADTDefaultLogFileWriter is created and kept in the field for later calls.
 */
package com.huawei.appatomiccbb.logger.appender;

import android.util.Log;

import com.huawei.appatomiccbb.logger.normalized.AdtDefaultMessageNormalizer;
import com.huawei.appatomiccbb.logger.normalized.MessageNormalizer;
import com.huawei.appatomiccbb.logger.strategy.backup.LogBackUpStrategy;
import com.huawei.appatomiccbb.logger.strategy.clean.LogCleanStrategy;
import com.huawei.appatomiccbb.logger.strategy.filter.LogFilter;
import com.huawei.appatomiccbb.logger.writer.ADTDefaultLogFileWriter;
import com.huawei.appatomiccbb.logger.writer.LogFileWriter;

import java.io.File;

/**
 * 将消息日志输出到文件中
 */
public class FileLogAppender implements LogAppender {
    /**
     * Directory that holds the log file; cleanLogFiles also scans it for files to clean.
     */
    private String path;
    private String name;
    private LogBackUpStrategy backUpStrategy;
    private LogCleanStrategy cleanStrategy;
    private MessageNormalizer normalizer;
    private LogFilter filter;
    private LogFileWriter fileWriter;

    public FileLogAppender(String path, String name, LogBackUpStrategy backUpStrategy,
            LogCleanStrategy cleanStrategy, MessageNormalizer normalizer, LogFilter filter,
            LogFileWriter fileWriter) {
        this.path = path;
        this.name = name;
        this.backUpStrategy = backUpStrategy;
        this.cleanStrategy = cleanStrategy;
        this.normalizer = normalizer;
        this.filter = filter;
        this.fileWriter = fileWriter;
    }

    public static FileLogAppenderBuilder builder() {
        return new FileLogAppenderBuilder();
    }

    /**
     * Synchronized so that the cleaning, rotation and writing done through the shared writer do
     * not interleave between threads calling the same appender.
     */
    @Override
    public synchronized void appender(int level, String tag, String outStr) {
        long time = System.currentTimeMillis();
        if (filter != null && filter.needFiltrate(outStr)) {
            outStr = filter.filtrate(outStr);
        }

        if (normalizer == null) {
            normalizer = new AdtDefaultMessageNormalizer();
        }

        // Cleaning runs before formatting and writing on every call, not only when rotating.
        cleanLogFiles();

        // 登统一格式
        outStr = normalizer.normalized(time, level, tag, outStr);

        // append to file
        if (fileWriter == null) {
            fileWriter = new ADTDefaultLogFileWriter();
        }
        writeToFile(outStr);
    }

    private void writeToFile(String logMessage) {
        String openedFileName = fileWriter.getOpenedLogFileName();
        boolean isLogFileOpened = fileWriter.isOpened();

        // A writer that reports no file name, or reports that it is not open, is opened on
        // path/name; if opening fails, the record is dropped without any error.
        if (openedFileName == null || !isLogFileOpened) {
            if (!fileWriter.openLogFile(new File(path, name))) {
                return;
            }
        }

        // Captured before closeLogFile, while the writer still reports its open file, so backUp
        // receives that file.
        File targetFile = fileWriter.getOpenedLogFile();
        // For rotation, the writer is closed first, then the backup strategy handles the old file,
        // then path/name is reopened as the target for this record. A failed backup is only
        // reported to logcat and the reopen still happens. If the reopen fails, the record is
        // dropped.
        if (backUpStrategy != null && backUpStrategy.needBackup(new File(path, name))) {
            fileWriter.closeLogFile();
            if (!backUpStrategy.backUp(targetFile)) {
                Log.e("", "Failed to back up the log file.");
            }
            // 备份后重新打开一个新的日志文件写入内容
            if (!fileWriter.openLogFile(new File(path, name))) {
                return;
            }
        }
        fileWriter.writeLog(logMessage);
    }

    private void cleanLogFiles() {
        // clean logs before write.
        File logPath = new File(path);
        // listFiles returns null when path is not a directory or cannot be read. Otherwise every
        // entry, including subdirectories and the active log file, is offered to the clean
        // strategy.
        File[] logs = logPath.listFiles();
        if (logs == null || logs.length == 0) {
            return;
        }

        for (File log : logs) {
            if (cleanStrategy.needClean(log)) {
                cleanStrategy.clean(log);
            }
        }
    }

    /**
     * Collects optional settings; build passes them straight to the constructor without checks, so
     * any field left unset arrives as null.
     */
    public static class FileLogAppenderBuilder {
        private String path;
        private String name;
        private LogBackUpStrategy backUpStrategy;
        private LogCleanStrategy cleanStrategy;
        private MessageNormalizer normalizer;
        private LogFilter filter;
        private LogFileWriter fileWriter;

        /**
         * for fileLogName
         *
         * @param name name
         * @return FileLogAppenderBuilder
         */
        public FileLogAppenderBuilder fileLogName(String name) {
            this.name = name;
            return this;
        }

        public FileLogAppenderBuilder fileLogPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * backUpStrategy
         *
         * @param backUpStrategy 备份策略
         * @return FileLogAppenderBuilder
         */
        public FileLogAppenderBuilder logBackUpStrategy(LogBackUpStrategy backUpStrategy) {
            this.backUpStrategy = backUpStrategy;
            return this;
        }

        /**
         * 定义清理策略
         *
         * @param cleanStrategy 清理策略
         * @return FileLogAppenderBuilder
         */
        public FileLogAppenderBuilder logCleanStrategy(LogCleanStrategy cleanStrategy) {
            this.cleanStrategy = cleanStrategy;
            return this;
        }

        /**
         * 定义输出日志写文件方法
         *
         * @param fileWriter 写文件方法
         * @return FileLogAppenderBuilder
         */
        public FileLogAppenderBuilder logFileWriter(LogFileWriter fileWriter) {
            this.fileWriter = fileWriter;
            return this;
        }

        /**
         * 设置日志过滤器
         *
         * @param filter filter
         * @return FileLogAppenderBuilder
         */
        public FileLogAppenderBuilder logFilter(LogFilter filter) {
            this.filter = filter;
            return this;
        }

        /**
         * 解析不同打印格式的输出消息
         *
         * @param normalizer normalizer
         * @return FileLogAppenderBuilder
         */
        public FileLogAppenderBuilder messageNormalized(MessageNormalizer normalizer) {
            this.normalizer = normalizer;
            return this;
        }

        public FileLogAppender build() {
            return new FileLogAppender(this.path, this.name, this.backUpStrategy,
                    this.cleanStrategy, this.normalizer, this.filter, this.fileWriter);
        }

        @Override
        public String toString() {
            return "FileLogAppender.FileLogAppenderBuilder(fileLogPath=" + this.path
                    + ", fileLogName="
                    + this.name + ", logBackUpStrategy=" + this.backUpStrategy
                    + ", logCleanStrategy="
                    + this.cleanStrategy + ", messageNormalized=" + this.normalizer + ", logFilter="
                    + this.filter + ", logFileWriter=" + this.fileWriter + ")";
        }
    }
}
