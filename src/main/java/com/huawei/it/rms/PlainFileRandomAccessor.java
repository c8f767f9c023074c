package com.huawei.it.rms;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Random read access to a plain file on disk, the source that {@link CFBReader} reads a
 * compound file from.
 */
public class PlainFileRandomAccessor {
    private RandomAccessFile file;

    /**
     * Opens the file at path, for reading and writing when readWrite is set.
     */
    public void open(String path, boolean readWrite) throws IOException {
        close();
        file = new RandomAccessFile(path, readWrite ? "rw" : "r");
    }

    /**
     * Returns the length of the open file in bytes.
     */
    public long length() throws IOException {
        return file.length();
    }

    /**
     * Reads up to len bytes at position pos into buffer at offset; returns the count read, or -1
     * at the end of the file.
     */
    public int read(long pos, byte[] buffer, int offset, int len) throws IOException {
        file.seek(pos);
        return file.read(buffer, offset, len);
    }

    /**
     * Closes the file; a second call does nothing.
     */
    public void close() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
                // nothing is left to release
            }
            file = null;
        }
    }
}
