package com.huawei.cbg.phoenix.environment;

import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.modules.IPhxEnvironment;

/**
 * Environment module: debug mode as set by {@code PhX.openDebugMode}, back end from the app's
 * manifest meta-data {@code phoenix_env}.
 */
public class PhxEnvironment implements IPhxEnvironment {
    private volatile boolean debug;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public DevEnvironment getDevEnvironment() {
        return DevEnvironment.fromValue(PxMetaData.getRunningEnv());
    }
}
