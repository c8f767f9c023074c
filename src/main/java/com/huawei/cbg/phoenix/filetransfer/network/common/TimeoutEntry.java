package com.huawei.cbg.phoenix.filetransfer.network.common;

/**
 * Per-request timeouts in milliseconds, sent as the request's options JSON.
 */
public class TimeoutEntry {
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;

    public TimeoutEntry(int connectTimeout, int readTimeout, int writeTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }
}
