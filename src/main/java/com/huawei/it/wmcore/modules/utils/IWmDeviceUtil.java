package com.huawei.it.wmcore.modules.utils;

import com.huawei.it.wmcore.modulebus.IWmModule;

/**
 * 设备
 */
public interface IWmDeviceUtil extends IWmModule {
    /**
     * 获取设备名称
     */
    String getDeviceName();
    /**
     * 获取版本号
     */
    Long getVersionCode();
    /**
     * 获取版本名称
     */
    String getVersionName();
    /**
     * 获取设备型号
     */
    String getDeviceModel();
    /**
     * 获取语言
     */
    String getLanguage();
    /**
     * 获取AndroidCode
     */
    String getAndroidCode();
    /**
     * 获取设备id
     */
    String getDeviceId();

    /**
     * 获取App Name
     */
    String getAppName();

    /**
     * 获取targetSdkVersion
     */
    int getTargetVersion();
}
