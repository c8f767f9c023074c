/*
 * ThreadPoolExecutor with factory methods for fixed-size, 10-to-30 and single-thread pools. Each
 * uses an unbounded LinkedBlockingQueue, the default thread factory and DiscardPolicy. Because the
 * queue never fills, tasks wait in it once the core threads are busy, and the pool does not grow
 * past its core size. execute ignores null commands and logs, rather than throws, a
 * RejectedExecutionException.
 */
package com.huawei.appatomiccbb.utils;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * CustomThreadPoolExecutor
 *
 */
public class CustomThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * CustomThreadPoolExecutor
     *
     * @param corePoolSize corePoolSize
     * @param maximumPoolSize maximumPoolSize
     * @param keepAliveTime keepAliveTime
     * @param unit unit
     * @param workQueue workQueue
     * @param threadFactory threadFactory
     * @param handler handler
     */
    public CustomThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
            TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
            RejectedExecutionHandler handler) {
        // All arguments go straight to ThreadPoolExecutor, which validates them.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    /**
     * getFixdThreadPoolManger
     *
     * @param nThreads 线程数
     *
     * @return ThreadPoolManger
     */
    public static CustomThreadPoolExecutor getFixdThreadPoolManger(int nThreads) {
        // Core and maximum size are both nThreads, so the 60 s keep-alive removes no thread unless
        // core threads are allowed to time out. For example, nThreads 4 gives exactly four worker
        // threads.
        return new CustomThreadPoolExecutor(
                nThreads,
                nThreads,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.DiscardPolicy());

    }

    /**
     * getMaxThreadPoolManger
     *
     * @return ThreadPoolManger
     */
    public static CustomThreadPoolExecutor getMaxThreadPoolManger() {
        // Starts with 10 core threads; with the unbounded queue, threads 11 to 30 are only created
        // if the queue refuses a task.
        return new CustomThreadPoolExecutor(
                10,
                30,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * getSingleThreadPoolManger
     *
     * @return ThreadPoolManger
     */
    public static CustomThreadPoolExecutor getSingleThreadPoolManger() {
        // One worker, so tasks run one at a time in submission order.
        return new CustomThreadPoolExecutor(
                1,
                1,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    @Override
    public void execute(Runnable command) {
        if (command == null) {
            // A null command is dropped quietly instead of raising the NullPointerException that
            // ThreadPoolExecutor.execute throws.
            return;
        }

        try {
            // With DiscardPolicy, a rejected task, for example after shutdown, is dropped without
            // an exception.
            super.execute(command);
        } catch (RejectedExecutionException e) {
            // Reached only when the rejection handler throws RejectedExecutionException; the task
            // is then lost and only this log line remains.
            SysLogger.get().error("Maximum number of threads in the thread pool");
        }
    }

}
