package com.huawei.it.wmcore.modules.utils;

import com.huawei.it.wmcore.modulebus.IWmModule;

/**
 * WM Display 屏幕工具类
 */
public interface IWmDisplayUtil extends IWmModule {
    /**
     * 获取屏幕宽度
     * @return 屏幕宽度
     */
    int getRealScreenWidth();

    /**
     * 获取屏幕高度
     * @return 屏幕高度
     */
    int getRealScreenHeight();

    /**
     * 是否为可折叠设备
     * @return 是否是可折叠设备
     */
    boolean isFoldable();
}
