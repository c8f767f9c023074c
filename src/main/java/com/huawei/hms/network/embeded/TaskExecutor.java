package com.huawei.hms.network.embeded;

/**
 * 任务执行
 */
public interface TaskExecutor extends TaskListenerBase {
    /**
     * 执行任务的回调方法
     */
    void execute(DownloadRequest downLoadRequest);
}
