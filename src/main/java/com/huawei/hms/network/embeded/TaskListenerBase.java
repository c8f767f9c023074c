package com.huawei.hms.network.embeded;

/**
 * Lets a download be stopped by its task id.
 */
public interface TaskListenerBase {
    /**
     * Stops the task with this id if it is running.
     */
    void cancel(String taskId);
}
