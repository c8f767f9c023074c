package com.huawei.cbg.phoenix.filetransfer.network;

/**
 * Told how many bytes of a request body have been written.
 */
public interface NetworkProgress {
    /**
     * @param bytesWritten bytes sent so far
     * @param totalSize    the body's length, or -1 when unknown
     */
    void onProgress(long bytesWritten, long totalSize);
}
