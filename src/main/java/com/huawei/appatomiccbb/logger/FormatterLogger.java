/*
 * Wraps a recorder Logger and forwards each debug, info, warn and error call to it unchanged. The
 * varargs overloads pass the format string and arguments straight through, so formatting and level
 * filtering, if any, happen in Logger.
 */
package com.huawei.appatomiccbb.logger;

import com.huawei.appatomiccbb.logger.recorder.Logger;

/**
 *
 * 日志开发辅助工具类
 *
 */
public class FormatterLogger {
    /**
     * Fixed at construction. A null here fails only on the first logging call.
     */
    private final Logger logger;

    public FormatterLogger(Logger logger) {
        this.logger = logger;
    }

    public void debug(String s) {
        logger.debug(s);
    }

    public void error(String s) {
        logger.error(s);
    }

    public void info(String s) {
        logger.info(s);
    }

    public void warn(String s) {
        logger.warn(s);
    }

    public void debug(String s, Object... args) {
        logger.debug(s, args);
    }
    public void error(String s, Object... args) {
        logger.error(s, args);
    }
    public void info(String s, Object... args) {
        logger.info(s, args);
    }
    public void warn(String s, Object... args) {
        logger.warn(s, args);
    }
    public void error(Throwable throwable, String s, Object... args) {
        logger.error(throwable, s, args);
    }
}
