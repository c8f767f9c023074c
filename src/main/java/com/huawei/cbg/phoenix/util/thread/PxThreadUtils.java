package com.huawei.cbg.phoenix.util.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or in the background.
 */
public final class PxThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private static final ExecutorService IO = Executors.newFixedThreadPool(4);

    private PxThreadUtils() {
    }

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void postOnBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    /**
     * Runs on the small pool kept for file and network I/O.
     */
    public static void postOnIoBackground(Runnable runnable) {
        IO.execute(runnable);
    }
}
