package com.huawei.appatomiccbb.logger.strategy.filter;

/**
 * 日志过滤策略接口
 */
public interface LogFilter {
    /**
     * 日志内容是否需要过滤操作
     *
     * @param content 日志内容
     * @return 是否需要过滤
     */
    boolean needFiltrate(String content);

    /**
     * 日志内容过滤实现方式
     *
     * @param content 日志内容
     * @return 过滤后的日志内容
     */
    String filtrate(String content);
}
