/*
 * Runs database work one task at a time on a private single-thread executor and can close its
 * database once queued work drains. post counts a task up, and each DbRunnable counts it down when
 * it finishes and passes the result to the task's onSuccess on ArchTaskExecutor's DiskIO executor.
 * closeDatabase queues closeRunnable, which requeues itself until the count reaches zero. It then
 * closes the database through PhxDbManager by its id and shuts the executor down.
 */
package com.huawei.cbg.phoenix.database;

import androidx.arch.core.executor.ArchTaskExecutor;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 描述. 数据库线程池 ,特别注意:回调只支持单任务回调
 */
public class PhxDbThreadHelper implements IPhxDbThreadHelper {
    private static final String TAG = "phx:database:PhxDbThreadHelper";
    /**
     * 后台线程池
     */
    private final Executor backgroundExecutor;
    /**
     * 异步任务数量
     */
    private final AtomicInteger atomicInteger = new AtomicInteger();
    private String dbName;
    private boolean isClose;
    private Callback<Void> closeCallback;
    private final Runnable closeRunnable = () -> {
        PhX.log().d(TAG, "closeRunnable: " + atomicInteger.get());
        // The executor is single-threaded and runs tasks in order, so anything queued before this
        // runnable has already finished. A count above zero means tasks were queued after it, so
        // it moves to the back of the queue behind them.
        if (atomicInteger.get() > 0) {
            // 还有任务未执行完成,延迟关闭数据库
            getExecutor().execute(this.closeRunnable);
        } else {
            // 当前无异步任务,可以进行关闭数据库的操作
            PhxDbManager.closeDatabase(dbName);
            ((ExecutorService) getExecutor()).shutdown();
            if (closeCallback != null) {
                closeCallback.onSuccess(null);
            }
        }
    };

    @Override
    public synchronized void closeDatabase() {
        closeDatabase(null);
    }

    @Override
    public synchronized void closeDatabase(Callback<Void> closeCallback) {
        // Only the first call queues a close; later calls return at once and their callback is
        // dropped.
        if (isClose) {
            return;
        }

        this.closeCallback = closeCallback;

        isClose = true;
        PhX.log().d(TAG, "closeDatabase: " + atomicInteger.get());
        // 在线程池的任务队列后面加入一个关闭数据库的任务
        backgroundExecutor.execute(closeRunnable);
    }

    public PhxDbThreadHelper(String dbName,
                             Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.dbName = dbName;
        // 创建一个单线程Executor
        if (uncaughtExceptionHandler == null) {
            backgroundExecutor = Executors.newSingleThreadExecutor();
        } else {
            // Threads come from the default factory with the given handler attached, so an
            // exception thrown by a task reaches that handler.
            backgroundExecutor = Executors.newSingleThreadExecutor((r) -> {
                Thread mThread = Executors.defaultThreadFactory().newThread(r);
                mThread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                return mThread;
            });
        }
    }

    @Override
    public Executor getExecutor() {
        return backgroundExecutor;
    }

    @Override
    public <T> void post(PhxDbAsyncTask<T> task) {

        this.atomicInteger.incrementAndGet();

        PhX.log().d(TAG, "post: " + this.atomicInteger.get());

        backgroundExecutor.execute(new DbRunnable<>(task));
    }


    /**
     * DbRunnable
     */
    public class DbRunnable<T> implements Runnable {
        private final PhxDbAsyncTask<T> task;

        public DbRunnable(PhxDbAsyncTask<T> task) {
            this.task = task;
        }

        @Override
        public void run() {
            T result;
            try {
                result = task.call();
            } finally {
                PhxDbThreadHelper.this.atomicInteger.decrementAndGet();
            }
            // 这个线程池方式有回调,需要在DiskIO的线程进行回调
            ArchTaskExecutor.getInstance().executeOnDiskIO(
                    () -> task.onSuccess(result));
        }
    }
}
