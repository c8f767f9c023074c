/*
 * Adapts the secure file system's input stream to java.io.InputStream by handing each call
 * straight to the wrapped stream, so code that expects a plain InputStream can read secure files.
 * The overrides declare no IOException, and closing this stream closes the wrapped one.
 */
package com.huawei.it.wmadapter.modules.fileio;

import com.huawei.idesk.sdk.fsm.IFileInputStream;

import java.io.InputStream;

/**
 * An {@link InputStream} over a file of the secure file system.
 */
public class WmFileInputStreamImpl extends InputStream {
    private final IFileInputStream mStream;

    public WmFileInputStreamImpl(IFileInputStream stream) {
        this.mStream = stream;
    }

    @Override
    public int read() {
        return mStream.read();
    }

    @Override
    public int read(byte[] buffer) {
        return mStream.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return mStream.read(buffer, offset, count);
    }

    @Override
    public int available() {
        return mStream.available();
    }

    @Override
    public long skip(long byteCount) {
        return mStream.skip(byteCount);
    }

    @Override
    public void close() {
        mStream.close();
    }
}
