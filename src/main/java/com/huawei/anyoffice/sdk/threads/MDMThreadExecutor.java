/*
 * Shares executors for SDK background work: a bounded ThreadPoolExecutor, a single-thread
 * scheduler, a SerialExecutor that queues tasks and runs them one at a time on that pool, and
 * factories for fresh cached or scheduled executors. Every thread comes from one factory, so
 * thread names share a single counter.
 */
package com.huawei.anyoffice.sdk.threads;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MDMThreadExecutor {
    public static final int CPU_COUNT = 4;

    public static final int CORE_POOL_SIZE = 5;

    public static final int MAXIMUM_POOL_SIZE = 9;

    public static final int KEEP_ALIVE = 1;

    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "MDMThreadExecutor #" + this.mCount.getAndIncrement());
        }
    };

    public static final ScheduledExecutorService SCHEDULED_EXECUTOR_SERVICE = Executors.newSingleThreadScheduledExecutor(THREAD_FACTORY);

    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * With 5 core threads busy, tasks wait here, up to 128 of them; only when the queue is full
     * does the pool add threads up to 9, idle extras end after 1 second, and any further task is
     * rejected.
     */
    public static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<>(128);

    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);

    public static ExecutorService newCachedThreadPool() {
        return Executors.newCachedThreadPool(THREAD_FACTORY);
    }

    public static ScheduledExecutorService newSingleThreadScheduledExecutor() {
        return Executors.newSingleThreadScheduledExecutor(THREAD_FACTORY);
    }

    /**
     * Each task is wrapped so that finishing it, even by throwing, hands the next queued task to
     * THREAD_POOL_EXECUTOR; mActive is the wrapper last handed over, and it is null when the chain
     * is idle.
     */
    public static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();

        Runnable mActive;

        private SerialExecutor() {
        }

        @Override
        public synchronized void execute(final Runnable command) {
            mTasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // Starts the chain only when idle; otherwise the running wrapper's finally block
            // reaches this task in turn.
            if (mActive == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                try {
                    THREAD_POOL_EXECUTOR.execute(mActive);
                } catch (RejectedExecutionException e) {
                    // Resetting mActive lets the next execute call restart the chain; the task
                    // already polled from mTasks is not retried.
                    mActive = null;
                    throw e;
                }
            }
        }
    }
}
