package com.huawei.appatomiccbb.logger.normalized;

/**
 * 将message按照指定的格式返回到前台
 */
public interface MessageNormalizer {
    /**
     * 定义你的输出格式
     *
     * @param time  紀錄时间
     * @param level 级别
     * @param tag   tag
     * @param msg   消息
     * @return 解析好输出的文件格式
     */
    String normalized(long time, int level, String tag, String msg);
}
