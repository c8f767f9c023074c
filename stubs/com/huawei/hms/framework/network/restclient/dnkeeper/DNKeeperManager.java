// Stand-in for HMS framework's DNS keeper (com.huawei.hms.framework.network.restclient.dnkeeper).
package com.huawei.hms.framework.network.restclient.dnkeeper;

import android.content.Context;

/**
 * Keeps DNS answers for the network kit; on the JVM the system resolver does, so this only holds
 * the context it was started with.
 */
public final class DNKeeperManager {
    private static final DNKeeperManager INSTANCE = new DNKeeperManager();

    private volatile Context context;

    private DNKeeperManager() {
    }

    public static DNKeeperManager getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        context = ctx;
    }

    public Context getContext() {
        return context;
    }
}
