package com.huawei.cbg.phoenix.modules;

/**
 * Hands events of the native event bus on to the mini apps.
 */
public interface IPhxMiniEvents extends IPhxModule {
    void sendToMiniApps(String content);
}
