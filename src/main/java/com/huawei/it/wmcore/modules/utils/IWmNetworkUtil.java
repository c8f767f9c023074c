/*
 * Module interface that exposes a single query: the current network type, returned as a String.
 */
package com.huawei.it.wmcore.modules.utils;

import com.huawei.it.wmcore.modulebus.IWmModule;

/**
 * 移动网络工具类
 */
public interface IWmNetworkUtil  extends IWmModule {
    String getNetworkType();
}
