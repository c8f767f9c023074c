// Stand-in for HMS Task framework's Task: an already finished result or failure.
package com.huawei.hmf.tasks;

/**
 * The result of an asynchronous call; here each task is done when it is returned.
 *
 * @param <T> result type
 */
public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
