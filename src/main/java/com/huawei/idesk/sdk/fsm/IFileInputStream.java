package com.huawei.idesk.sdk.fsm;

/**
 * Reads a protected sandbox file as plain bytes.
 */
public interface IFileInputStream {
    int read();

    int read(byte[] buffer);

    int read(byte[] buffer, int offset, int count);

    int available();

    void close();

    long skip(long byteCount);
}
