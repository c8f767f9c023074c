/*
 * Writes plain bytes into a file through a FileSecurity handle opened in "w" or "a" mode when the
 * stream is built. A null path or a failed open throws FileNotFoundException. Each block goes to
 * fsWriteFile, and closing releases the handle only once.
 */
package com.huawei.anyoffice.sdk.fsm;

import com.huawei.anyoffice.sdk.sandbox.FileSecurity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes plain bytes into an {@link SvnFile}, which keeps them encrypted.
 */
public class SvnFileOutputStream extends OutputStream {
    private final FileSecurity security = new FileSecurity();
    private boolean closed;

    public SvnFileOutputStream(String path) throws FileNotFoundException {
        this(path, false);
    }

    public SvnFileOutputStream(String path, boolean append) throws FileNotFoundException {
        // append true opens with "a", which keeps the existing content.
        if (path == null || !security.fsOpenFile(path, append ? "a" : "w")) {
            throw new FileNotFoundException(path);
        }
    }

    public SvnFileOutputStream(SvnFile file) throws FileNotFoundException {
        this(file == null ? null : file.getAbsolutePath(), false);
    }

    public SvnFileOutputStream(SvnFile file, boolean append) throws FileNotFoundException {
        this(file == null ? null : file.getAbsolutePath(), append);
    }

    @Override
    public void write(int oneByte) throws IOException {
        // A single byte goes through the block path.
        write(new byte[] {(byte) oneByte}, 0, 1);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        if (closed) {
            throw new IOException("stream closed");
        }
        if (count == 0) {
            return;
        }
        // fsWriteFile takes a whole array, so the slice is copied out; a count of 0 has already
        // returned without calling it.
        byte[] chunk = new byte[count];
        System.arraycopy(buffer, offset, chunk, 0, count);
        if (!security.fsWriteFile(chunk)) {
            throw new IOException("write failed");
        }
    }

    @Override
    public void close() throws IOException {
        // A second close does nothing.
        if (!closed) {
            closed = true;
            security.fsCloseFile();
        }
    }
}
