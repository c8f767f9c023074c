package com.huawei.cbg.phoenix.database;

/**
 * Work for the database thread: {@link #call} runs there, {@link #onSuccess} gets its result.
 *
 * @param <T> type of the result
 */
public interface PhxDbAsyncTask<T> {
    T call();

    void onSuccess(T result);
}
