package com.huawei.cbg.phoenix.database;

import com.huawei.cbg.phoenix.callback.Callback;

import java.util.concurrent.Executor;

/**
 * Runs a database's work on its own thread and closes the database once the work queued before
 * the close is done.
 */
public interface IPhxDbThreadHelper {
    void closeDatabase();

    void closeDatabase(Callback<Void> closeCallback);

    /** The executor the database's queries run on. */
    Executor getExecutor();

    /** Runs the task on the database thread; its result goes to the task's onSuccess. */
    <T> void post(PhxDbAsyncTask<T> task);
}
