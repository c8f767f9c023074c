package com.huawei.cbg.phoenix.modules;

import java.util.Map;

/**
 * Tracking module: records a named event with its properties.
 */
public interface IPhxTrack extends IPhxModule {
    void event(String eventName, Map<String, String> properties);
}
