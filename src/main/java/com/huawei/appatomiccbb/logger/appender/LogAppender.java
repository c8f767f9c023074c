package com.huawei.appatomiccbb.logger.appender;

/**
 * log message appender interface
 */
public interface LogAppender {
    /**
     * 将消息写入事先设定好的待输出对象
     *
     * @param level log level
     * @param tag   log tag
     * @param msg   log message
     */
    void appender(int level, String tag, String msg);
}
