package com.huawei.mobile.idesk.appstore;

/**
 * Told how a {@link DownloadTask} goes.
 */
public interface DownloadTaskListener {
    void onPreStart(DownloadTask task);

    /**
     * @param pos bytes downloaded so far
     */
    void onProgressChanged(long pos);

    void onDownloadFinished(DownloadTask task);

    void onDownlodFailed(DownloadTask task);
}
