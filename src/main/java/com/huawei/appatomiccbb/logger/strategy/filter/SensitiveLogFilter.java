/*
 * A pass-through filter: needFiltrate always reports false and filtrate returns the content
 * unchanged.
 */
package com.huawei.appatomiccbb.logger.strategy.filter;

/**
 *敏感信息过滤策略
 */
public class SensitiveLogFilter implements LogFilter{
    @Override
    public boolean needFiltrate(String content) {
        return false;
    }

    @Override
    public String filtrate(String content) {
        return content;
    }
}
