package com.huawei.partner360library.bean;

/**
 * Progress of one download thread: its id and the file position it has reached.
 */
public class DownloadInfo {
    private int threadId;

    private long currentPosition;

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }
}
