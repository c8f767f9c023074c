// Stand-in for Network Kit's internal holder of the asynchronous request executor.
package com.huawei.hms.network.embedded;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the executor that runs enqueued requests; callers may shut it down or replace it.
 */
public class e1_2 {
    private static final e1_2 INSTANCE = new e1_2();

    public volatile ExecutorService a = Executors.newCachedThreadPool();

    public static e1_2 getInstance() {
        return INSTANCE;
    }
}
