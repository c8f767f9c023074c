package com.huawei.it.wmcore.modules.utils;

import com.huawei.it.wmcore.modulebus.IWmModule;

import java.util.Map;

/**
 * 拓展能力 Preferences 数据存储
 */
public interface IWmSharedPreferences extends IWmModule {
    /**
     * 获取Boolean类型的键值
     *
     * @param filePath     存储的目录
     * @param key          键值
     * @param defaultValue 默认值
     */
    boolean getBoolean(String filePath, String key, boolean defaultValue);

    /**
     * 存储Boolean类型的键值
     *
     * @param filePath 存储的目录
     * @param key      键值
     * @param value    键值对应的值
     */
    void put(String filePath, String key, boolean value);

    /**
     * 获取Float类型的键值
     *
     * @param filePath     存储的目录
     * @param key          键值
     * @param defaultValue 默认值
     */
    float getFloat(String filePath, String key, float defaultValue);

    /**
     * 存储Float类型的键值
     *
     * @param filePath 存储的目录
     * @param key      键值
     * @param value    键值对应的值
     */
    void put(String filePath, String key, float value);

    /**
     * 获取Int类型的键值
     *
     * @param filePath     存储的目录
     * @param key          键值
     * @param defaultValue 默认值
     */
    int getInt(String filePath, String key, int defaultValue);

    /**
     * 存储Int类型的键值
     *
     * @param filePath 存储的目录
     * @param key      键值
     * @param value    键值对应的值
     */
    void put(String filePath, String key, int value);

    /**
     * 获取Long类型的键值
     *
     * @param filePath     存储的目录
     * @param key          键值
     * @param defaultValue 默认值
     */
    long getLong(String filePath, String key, long defaultValue);

    /**
     * 存储Long类型的键值
     *
     * @param filePath 存储的目录
     * @param key      键值
     * @param value    键值对应的值
     */
    void put(String filePath, String key, long value);

    /**
     * 获取String类型的键值
     *
     * @param filePath     存储的目录
     * @param key          键值
     * @param defaultValue 默认值
     */
    String getString(String filePath, String key, String defaultValue);

    /**
     * 存储String类型的键值
     *
     * @param filePath 存储的目录
     * @param key      键值
     * @param value    键值对应的值
     */
    void put(String filePath, String key, String value);

    /**
     * 获取所有键值对
     *
     * @param filePath 存储的目录
     */
    Map<String, ?> getAll(String filePath);

    /**
     * 清除所有数据
     *
     * @param filePath 存储的目录
     */
    void clear(String filePath);

    /**
     * 判断是否存在该键值（key）
     *
     * @param filePath 存储的目录
     * @param key      键值
     */
    boolean contains(String filePath, String key);

    /**
     * 删除键值（key）
     *
     * @param filePath 存储的目录
     * @param key      键值
     */
    void remove(String filePath, String key);

}
