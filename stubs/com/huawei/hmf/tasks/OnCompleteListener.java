// Stand-in for Huawei's task API (com.huawei.hmf:tasks): OnCompleteListener.
package com.huawei.hmf.tasks;

/** Told when a task completes, successfully or not. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
