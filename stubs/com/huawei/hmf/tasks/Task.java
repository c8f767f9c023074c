// Stand-in for Huawei's task API (com.huawei.hmf:tasks): Task.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of an asynchronous call, complete or not yet; listeners added after completion are told
 * at once.
 */
public class Task<T> {
    private final List<OnCompleteListener<T>> completeListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** A completed task with the result. */
    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    /** A failed task with the exception. */
    public static <T> Task<T> forException(Exception exception) {
        Task<T> task = new Task<>();
        task.setException(exception);
        return task;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(T value) {
        synchronized (this) {
            result = value;
            complete = true;
        }
        notifyListeners();
    }

    public void setException(Exception value) {
        synchronized (this) {
            exception = value;
            complete = true;
        }
        notifyListeners();
    }

    /**
     * Listeners added here run right away on the calling thread, or later on whichever thread
     * completes the task, unlike the public HMF task API, which calls them on the main thread.
     */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        boolean now;
        synchronized (this) {
            now = complete;
            if (!now) {
                completeListeners.add(listener);
            }
        }
        if (now) {
            listener.onComplete(this);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        boolean now;
        synchronized (this) {
            now = complete;
            if (!now) {
                failureListeners.add(listener);
            }
        }
        if (now && exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    private void notifyListeners() {
        List<OnCompleteListener<T>> completes;
        List<OnFailureListener> failures;
        synchronized (this) {
            completes = new ArrayList<>(completeListeners);
            failures = new ArrayList<>(failureListeners);
            completeListeners.clear();
            failureListeners.clear();
        }
        for (OnCompleteListener<T> listener : completes) {
            listener.onComplete(this);
        }
        if (exception != null) {
            for (OnFailureListener listener : failures) {
                listener.onFailure(exception);
            }
        }
    }
}
