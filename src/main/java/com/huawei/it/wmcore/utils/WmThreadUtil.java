package com.huawei.it.wmcore.utils;

import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.utils.IWmThreadUtil;

/**
 * Thread helpers, served by the registered {@link IWmThreadUtil} module.
 */
public class WmThreadUtil {
    public static void runOnUiThread(Runnable runnable) {
        getModule().runOnUiThread(runnable);
    }

    private static IWmThreadUtil getModule() {
        return WmModuleLoader.getInstance().getModule(IWmThreadUtil.class);
    }
}
