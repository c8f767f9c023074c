// Stand-in for HMS framework's com.huawei.hms.framework.common.ExecutorsUtils.
package com.huawei.hms.framework.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes thread pools whose threads carry a name.
 */
public final class ExecutorsUtils {
    private ExecutorsUtils() {
    }

    public static ExecutorService newCachedThreadPool(String name) {
        AtomicInteger count = new AtomicInteger();
        return Executors.newCachedThreadPool(r -> new Thread(r, name + "-" + count.incrementAndGet()));
    }
}
