package com.huawei.hms.network.embeded;

import java.util.List;

/**
 * Returns the values to send for one header key, given its defaults.
 */
public interface HeaderFilter {
    /**
     * 过滤请求头
     *
     * @param key           请求头的key
     * @param defaultValues 默认值列表
     * @return 过滤后的headerList列表
     */
    List<String> filterHeaders(String key, List<String> defaultValues);
}
