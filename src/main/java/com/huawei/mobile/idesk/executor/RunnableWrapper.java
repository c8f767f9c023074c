/*
 * Renames a pool thread after the wrapped task while the task runs, then restores the old name. On
 * the main thread the name is left alone.
 */
package com.huawei.mobile.idesk.executor;

import android.os.Looper;

/**
 * runnable包装器，用于重设运行时线程名称
 *
 */
public class RunnableWrapper implements Runnable {
    public static final String TAG = "RunnableWrapper";
    private final Runnable runnable;

    public RunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        String originThreadName = Thread.currentThread().getName();
        String taskName = runnable.getClass().getName() + "@" + Integer.toHexString(runnable.hashCode());

        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Keeps the simple class name and hash, so com.example.Loader@1f2e becomes
            // W#Loader@1f2e. With no dot, lastIndexOf gives -1 and the whole name is kept.
            String name = "W#" + taskName.substring(taskName.lastIndexOf(".") + 1);
            Thread.currentThread().setName(name);
        }
        long startTime = System.currentTimeMillis();
        try {
            runnable.run();
        } finally {
            // Runs even if the task throws, so a reused pool thread never keeps the task's name.
            Thread.currentThread().setName(originThreadName);
        }
    }
}
