package com.huawei.it.wmcore.utils;

import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.utils.IWmSafeRandom;

/**
 * Random values from the secure random of the registered {@link IWmSafeRandom} module.
 */
public class WmSafeRandom {
    /**
     * @return a value in [0, bound)
     */
    public static int randomInt(int bound) {
        return getModule().getSecureRandom().nextInt(bound);
    }

    public static boolean randomBoolean() {
        return getModule().getSecureRandom().nextBoolean();
    }

    private static IWmSafeRandom getModule() {
        return WmModuleLoader.getInstance().getModule(IWmSafeRandom.class);
    }
}
