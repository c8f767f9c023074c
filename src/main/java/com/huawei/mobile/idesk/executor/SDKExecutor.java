/*
 * Singleton that runs SDK tasks on one fixed-size thread pool or on the main thread. execute and
 * submit wrap each non-null task in RunnableWrapper and queue it on the pool. executeOnMain posts
 * the wrapped task to the main looper. Null tasks are dropped, and submit then returns null.
 */
package com.huawei.mobile.idesk.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.huawei.byod.util.IdeskSDKLog;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * SDKExecutor class
 */
public final class SDKExecutor {
    private static SDKExecutor INSTANCE = new SDKExecutor();

    /**
     * corePoolSize 核心线程数量大小。
     * maxPoolSize 最大线程数量。
     */
    private final int maxPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
    /**
     * Field initializers run top to bottom, so maxPoolSize is set before it is copied here. With 4
     * processors both sizes are 9.
     */
    private final int corePoolSize = maxPoolSize;

    /**
     * keepAliveTime 保持存活时间
     */
    private final int keepAliveTime = 30;

    private final ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new Thread(runnable);
        }
    };

    private final RejectedExecutionHandler rejectedHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Rejected tasks are not run or retried; they are only logged.
            IdeskSDKLog.e("Task " + r + " rejected by SDKExecutor, and will been discarded");
        }
    };

    /**
     * Core and maximum sizes are equal and the LinkedBlockingQueue is given no capacity, so extra
     * tasks wait in the queue instead of adding threads. This initializer reads threadFactory and
     * rejectedHandler, so it must stay below them.
     */
    public final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(corePoolSize, corePoolSize, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), threadFactory, rejectedHandler);

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls
     * executeOnMain.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    private SDKExecutor() {
        ThreadPoolExecutor t = threadPool;

        // 设置核心线程可超时
        t.allowCoreThreadTimeOut(true);
    }

    public static SDKExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * 已废弃，新代码中请勿调用此方法
     *
     * @return SDKExecutor
     * @deprecated
     */
    @Deprecated
    public static SDKExecutor getSignleton() {
        return INSTANCE;
    }

    /**
     * 用于subthread 执行任务
     *
     * @param runnable 任务
     */
    public void execute(Runnable runnable) {
        if (runnable != null) {
            threadPool.execute(new RunnableWrapper(runnable));
        }
    }

    /**
     * execute runnable on main thread
     *
     * @param runnable 任务
     */
    public void executeOnMain(Runnable runnable) {
        if (runnable != null) {
            mainThreadHandler.post(new RunnableWrapper(runnable));
        }
    }

    /**
     * submit task, can get result by future
     *
     * @param runnable 任务
     * @return future
     */
    public Future<?> submit(Runnable runnable) {
        Future<?> future = null;
        if (runnable != null) {
            // The future completes with a null result, but it still allows waiting and cancelling.
            future = threadPool.submit(new RunnableWrapper(runnable));
        }
        return future;
    }
}
