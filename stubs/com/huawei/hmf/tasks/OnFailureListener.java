// Stand-in for Huawei's task API (com.huawei.hmf:tasks): OnFailureListener.
package com.huawei.hmf.tasks;

/** Told when a task fails. */
public interface OnFailureListener {
    void onFailure(Exception exception);
}
