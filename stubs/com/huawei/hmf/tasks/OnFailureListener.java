// Stand-in for HMS Task framework's OnFailureListener.
package com.huawei.hmf.tasks;

/**
 * Told when a task fails.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
