package com.huawei.idesk.sdk.fsm;

/**
 * Writes plain bytes into a protected sandbox file.
 */
public interface IFileOutputStream {
    void write(int oneByte);

    void write(byte[] buffer);

    void write(byte[] buffer, int offset, int count);

    void flush();

    void close();
}
