/*
 * Front end of the logging chain. Each public debug/info/warn/error overload maps to a level value
 * and goes through log, logFormatted or logThrowable. Those drop the call when the level is below
 * config.getLevel(), and otherwise build the message text. dispatch then hands the level, the
 * config's tag and the text to each LogAppender in list order. config must be non-null whenever a
 * logging method runs, since every path reads config.getLevel() first.
 */
package com.huawei.appatomiccbb.logger.recorder;

import android.util.Log;

import com.huawei.appatomiccbb.logger.LoggerAndConfig;
import com.huawei.appatomiccbb.logger.appender.LogAppender;
import com.huawei.appatomiccbb.logger.level.LogLevelEnum;


import java.io.IOException;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 日志记录器，确定输出的路径以及日志打印的appender类型，
 * 以及打印的特殊要求，如 时间 / 级别 之类
 */
public final class Logger {
    /**
     * Holds LogAppender instances; dispatch casts each element to LogAppender, so the list may
     * contain only appenders.
     */
    private List appenders;
    private LoggerAndConfig config;

    /**
     * 创建构建器
     *
     * @return builder
     */
    public static LoggerBuilder builder() {
        return new LoggerBuilder();
    }

    /**
     * Debug level if allowed.
     *
     * @param msg message to write
     */
    public void debug(String msg) {
        log(LogLevelEnum.DEBUG.getLevelValue(), msg);
    }

    /**
     * Error level if allowed.
     *
     * @param msg message to write
     */
    public void error(String msg) {
        log(LogLevelEnum.ERROR.getLevelValue(), msg);
    }

    /**
     * Info level if allowed.
     *
     * @param msg message to write
     */
    public void info(String msg) {
        log(LogLevelEnum.INFO.getLevelValue(), msg);
    }

    /**
     * Warn level if allowed.
     *
     * @param msg message to write
     */
    public void warn(String msg) {
        log(LogLevelEnum.WARN.getLevelValue(), msg);
    }

    /**
     * Debug level if allowed.
     *
     * @param fmt  格式
     * @param args 参数
     */
    public void debug(String fmt, Object... args) {
        logFormatted(LogLevelEnum.DEBUG.getLevelValue(), fmt, args);
    }

    /**
     * Error level if allowed.
     *
     * @param fmt  格式
     * @param args 参数
     */
    public void error(String fmt, Object... args) {
        logFormatted(LogLevelEnum.ERROR.getLevelValue(), fmt, args);
    }

    /**
     * Info level if allowed.
     *
     * @param fmt  格式
     * @param args 参数
     */
    public void info(String fmt, Object... args) {
        logFormatted(LogLevelEnum.INFO.getLevelValue(), fmt, args);
    }

    /**
     * Warn level if allowed.
     *
     * @param fmt  格式
     * @param args 参数
     */
    public void warn(String fmt, Object... args) {
        logFormatted(LogLevelEnum.WARN.getLevelValue(), fmt, args);
    }

    /**
     * Error level if allowed.
     *
     * @param throwable exception type
     * @param message   message to write
     * @param args      message params
     */
    public void error(Throwable throwable, String message, Object... args) {
        logThrowable(throwable, LogLevelEnum.ERROR.getLevelValue(), message, args);
    }

    private void log(int level, String msg) {
        // Levels compare as numbers: with a threshold of 3 (WARN), debug (1) and info (2) return
        // here, while warn and error pass.
        if (level < config.getLevel()) {
            return;
        }
        dispatch(level, msg);
    }

    private void logFormatted(int level, String formatMsg, Object... args) {
        if (level < config.getLevel()) {
            return;
        }
        // Formatting happens only after the level check, so calls that are filtered out never
        // reach String.format.
        String formatted = format(formatMsg, args);
        dispatch(level, formatted);
    }

    private void logThrowable(Throwable throwable, int level, String message,
            Object... args) {
        if (level < config.getLevel()) {
            return;
        }
        String errStr = throwableToString(throwable);
        // The result is the formatted message, a colon, then the throwable text, for example "open
        // failed:ExceptionName:java.lang.IllegalStateException" followed by its frames.
        String msg = format(message, args) + ":" + errStr;
        dispatch(level, msg);
    }

    private void dispatch(int level, String msgString) {
        // With no appenders, the message goes nowhere; instead, one error is written to logcat
        // under the tag "logger".
        if (appenders == null || appenders.isEmpty()) {
            Log.e("logger", "logAppender initialize failed or not allow to print!");
            return;
        }
        String tag = config.getLogTag();
        for (Object object : appenders) {
            LogAppender appender = (LogAppender) object;
            appender.appender(level, tag, msgString);
        }
    }

    private String format(String fmt, Object... args) {
        // There are three cases. If both fmt and args are null, the result is an empty string. A
        // non-null pattern goes through String.format, and any IllegalFormatException, such as
        // format("%d", "x"), is replaced by a fixed text. A null pattern joins the arguments'
        // toString values with ", ", so format(null, 1, "a") gives "1, a".
        if (fmt == null && args == null) {
            return "";
        }
        if (fmt != null) {
            try {
                return String.format(fmt, args);
            } catch (IllegalFormatException e) {
                return "fail to format message args.";
            }
        }
        return Stream.of(args).map(Object::toString).collect(Collectors.joining(", "));
    }

    private String throwableToString(final Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        // An IOException is reduced to its class name, with no frames.
        if (throwable instanceof IOException) {
            return "Invalid file::" + throwable.getClass().getName();
        }
        StringBuilder sb = new StringBuilder();
        // Each throwable in the chain adds a header line and one tab-indented line per frame. The
        // cause is appended recursively, and an IOException cause adds only its class name. When
        // an appender uses AdtDefaultMessageNormalizer, that normalizer strips tabs and line
        // breaks, which joins these lines into one.
        sb.append("ExceptionName:").append(throwable.getClass().getName())
                .append(System.lineSeparator());
        final StackTraceElement[] stackTrace = throwable.getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            sb.append("\t\tat ");
            sb.append(stackTraceElement.getClassName());
            sb.append('.');
            sb.append(stackTraceElement.getMethodName());
            sb.append('(');
            sb.append(stackTraceElement.getFileName());
            sb.append(':');
            sb.append(stackTraceElement.getLineNumber());
            sb.append(')');
            sb.append(System.lineSeparator());
        }

        if (throwable.getCause() != null) {
            sb.append(throwableToString(throwable.getCause()));
        }
        return sb.toString();
    }

    public Logger(List<LogAppender> appenders, LoggerAndConfig config) {
        this.appenders = appenders;
        this.config = config;
    }

    /**
     * Fields left unset stay null, and build passes them on unchanged.
     */
    public static class LoggerBuilder {
        private List appenders;
        private LoggerAndConfig config;

        /**
         * 自定义集合用于确认输出路径，匹配不同的日志处理方式，
         * 如支持Console console输出，file文件描述
         *
         * @param appenders appenders
         * @return LoggerBuilder
         */
        public LoggerBuilder logAppenders(List<LogAppender> appenders) {
            this.appenders = appenders;
            return this;
        }

        /**
         * 日志配置，提供日志级别与tag
         *
         * @param config config
         * @return LoggerBuilder
         */
        public LoggerBuilder loggerAndConfig(LoggerAndConfig config) {
            this.config = config;
            return this;
        }

        /**
         * 创建一个instance对象
         */
        public Logger build() {
            return new Logger(this.appenders, this.config);
        }

        @Override
        public String toString() {
            return "Logger.LoggerBuilder(logAppenders=" + this.appenders + ", loggerAndConfig="
                    + this.config + ")";
        }
    }
}
