/*
 * Runs the library's background tasks on one shared executor, created when the class loads, whose
 * daemon threads all carry the same name.
 */
package com.huawei.partner360library.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared pool for the library's background work (network calls, downloads).
 */
public final class ThreadPoolUtil {
    /**
     * At least two threads: 8 processors give 8, a single processor gives 2.
     */
    private static final int CORE_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    /**
     * The queue has no bound, so once CORE_SIZE threads are busy, new tasks wait in it instead of
     * starting more threads.
     */
    private static final ExecutorService EXECUTOR = new ThreadPoolExecutor(CORE_SIZE, CORE_SIZE * 2,
            30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "partner360-pool");
                // Daemon threads do not keep the JVM running.
                thread.setDaemon(true);
                return thread;
            });

    private ThreadPoolUtil() {
    }

    /**
     * Runs the task on a pool thread.
     */
    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
