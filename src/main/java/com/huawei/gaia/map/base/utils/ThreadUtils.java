package com.huawei.gaia.map.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * thread utils
 */
public class ThreadUtils {

    /**
     * A single worker, so background tasks run one at a time in submission order.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * run on ui thread
     *
     * @param runnable runnable
     */
    public static void runOnUiThread(Runnable runnable) {
        runOnUiThread(runnable, false);
    }

    /**
     * only can do some simple tasks
     *
     * @param runnable runnable
     * @param sync     is sync
     */
    public static void runOnUiThread(Runnable runnable, boolean sync) {

        if (isInUiThread()) {
            runnable.run();
        } else {
            FutureTask<Object> future = new FutureTask<>(runnable, null);
            mainHandler.post(future);
            if (sync) {
                waitForResult(future);
            }
        }
    }

    private ThreadUtils() {

    }

    /**
     * wait for result
     *
     * @param future future
     * @param <T>    T
     * @return execute result
     */
    private static <T> T waitForResult(FutureTask<T> future) {
        // Cancellation yields null. Failure and interruption are wrapped in an unchecked
        // exception.
        try {
            return future.get();
        } catch (ExecutionException e) {
            throw new UIThreadExecutionException(e);
        } catch (InterruptedException e) {
            throw new UIThreadExecutionException(e);
        } catch (CancellationException e) {
            return null;
        }
    }

    /**
     * execute tasks take time to run
     *
     * @param runnable runnable
     * @param isAsync  is async
     */
    public static void execute(Runnable runnable, boolean isAsync) {
        // Async work leaves the thread only when called from the main thread. A background caller
        // runs it inline, and non-async work is posted without waiting.
        if (isAsync) {
            if (isInUiThread()) {
                executor.execute(runnable);
            } else {
                runnable.run();
            }
        } else {
            runOnUiThread(runnable);
        }

    }

    /**
     * execute on ui, and will wait until call execute
     *
     * @param callable callable
     * @param <T>      T
     * @return T
     */
    public static <T> T executeOnUiThread(Callable<T> callable) {
        // Exceptions are wrapped even when run inline, so callers see one exception type either
        // way.
        if (isInUiThread()) {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new UIThreadExecutionException(e);
            }
        } else {
            FutureTask<T> future = new FutureTask<>(callable);
            mainHandler.post(future);
            return waitForResult(future);
        }
    }

    /**
     * is in ui thread
     *
     * @return is in ui thread
     */
    public static boolean isInUiThread() {
        // A thread without a looper gets null here, so it counts as not the UI thread.
        return mainHandler.getLooper() == Looper.myLooper();
    }

    public static class UIThreadExecutionException extends RuntimeException {
        public UIThreadExecutionException(Exception e) {
            super(e);
        }
    }

}
