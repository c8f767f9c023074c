/*
 * Sends each log record to the Android system log. A LogFilter may first rewrite the message, then
 * a MessageNormalizer formats it, and the android.util.Log call that matches its level prints it.
 * Instances come from the nested builder, which only collects the normalizer and filter and hands
 * them to the constructor, so either may arrive as null.
 */
package com.huawei.appatomiccbb.logger.appender;

import android.util.Log;

import com.huawei.appatomiccbb.logger.level.LogLevelEnum;
import com.huawei.appatomiccbb.logger.normalized.AdtDefaultMessageNormalizer;
import com.huawei.appatomiccbb.logger.normalized.MessageNormalizer;
import com.huawei.appatomiccbb.logger.strategy.filter.LogFilter;

/**
 *  将消息日志输出到Adt控制台
 *
 */
public class AndroidConsoleAppender implements LogAppender {
    /**
     * Stays null until set; the first appender call fills it with an AdtDefaultMessageNormalizer,
     * which is then kept for later calls.
     */
    private MessageNormalizer normalizer;
    private LogFilter filter;

    /**
     * 创建构建器
     *
     * @return builder
     */
    public static AndroidConsoleAppenderBuilder builder() {
        return new AndroidConsoleAppenderBuilder();
    }

    @Override
    public void appender(int level, String tag, String msg) {
        // The timestamp is taken before filtering and formatting, so the record carries the moment
        // appender was entered.
        long time = System.currentTimeMillis();
        // The filter only runs when it reports that the message needs it; otherwise the text
        // passes through unchanged.
        if (filter != null && filter.needFiltrate(msg)) {
            msg = filter.filtrate(msg);
        }

        if (normalizer == null) {
            normalizer = new AdtDefaultMessageNormalizer();
        }

        // 登统一格式
        msg = normalizer.normalized(time, level, tag, msg);

        // Only the four LogLevelEnum values 1 to 4 map to a Log call; any other level, such as 0
        // or 5, is still formatted but produces no output.
        if (level == LogLevelEnum.DEBUG.getLevelValue()) {
            Log.d(tag, msg);
        } else if (level == LogLevelEnum.INFO.getLevelValue()) {
            Log.i(tag, msg);
        } else if (level == LogLevelEnum.WARN.getLevelValue()) {
            Log.w(tag, msg);
        } else if (level == LogLevelEnum.ERROR.getLevelValue()) {
            Log.e(tag, msg);
        }
    }

    public AndroidConsoleAppender(MessageNormalizer normalizer, LogFilter filter) {
        this.normalizer = normalizer;
        this.filter = filter;
    }

    public static class AndroidConsoleAppenderBuilder {
        private MessageNormalizer normalizer;
        private LogFilter filter;

        /**
         * 设置日志过滤器
         *
         * @param filter filter
         * @return AndroidConsoleAppenderBuilder
         */
        public AndroidConsoleAppenderBuilder logFilter(LogFilter filter) {
            this.filter = filter;
            return this;
        }

        /**
         * 解析不同打印格式的输出消息
         *
         * @param normalizer normalizer
         * @return AndroidConsoleAppenderBuilder
         */
        public AndroidConsoleAppenderBuilder messageNormalized(MessageNormalizer normalizer) {
            this.normalizer = normalizer;
            return this;
        }

        /**
         * for build
         *
         * @return AndroidConsoleAppender
         */
        public AndroidConsoleAppender build() {
            return new AndroidConsoleAppender(this.normalizer, this.filter);
        }

        public String toString() {
            return "AndroidConsoleAppender.AndroidConsoleAppenderBuilder(messageNormalized="
                    + this.normalizer
                    + ", logFilter=" + this.filter + ")";
        }
    }
}
