/*
 * Adapts the secure file system's output stream to java.io.OutputStream by handing each call
 * straight to the wrapped stream, so code that expects a plain OutputStream can write secure
 * files. Closing this stream closes the wrapped one.
 */
package com.huawei.it.wmadapter.modules.fileio;

import com.huawei.idesk.sdk.fsm.IFileOutputStream;

import java.io.OutputStream;

/**
 * An {@link OutputStream} onto a file of the secure file system.
 */
public class WmFileOutputStreamImpl extends OutputStream {
    private final IFileOutputStream mStream;

    public WmFileOutputStreamImpl(IFileOutputStream stream) {
        this.mStream = stream;
    }

    @Override
    public void write(int oneByte) {
        mStream.write(oneByte);
    }

    @Override
    public void write(byte[] buffer) {
        mStream.write(buffer);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        mStream.write(buffer, offset, count);
    }

    @Override
    public void flush() {
        mStream.flush();
    }

    @Override
    public void close() {
        mStream.close();
    }
}
