package com.huawei.it.wmcore.modules.utils;

import com.huawei.it.wmcore.modulebus.IWmModule;

/**
 * Wm Thread线程工具类
 */
public interface IWmThreadUtil extends IWmModule {
    /**
     * 在Ui线程中运行
     */
    void runOnUiThread(Runnable runnable);
}
