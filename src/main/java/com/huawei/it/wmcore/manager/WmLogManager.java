/*
 * Looks up the IWmLogManager module from the shared WmModuleLoader each time its private getModule
 * helper runs.
 */
package com.huawei.it.wmcore.manager;

import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.adapter.IWmLogManager;

/**
 * 日志管理器
 */
public class WmLogManager {
    private static final String TAG = "wema:core:WmLogManager";

    private static IWmLogManager getModule() {
        return WmModuleLoader.getInstance().getModule(IWmLogManager.class);
    }

}
