/*
 * Reads a file's plain bytes through a FileSecurity handle opened in read mode. It extends
 * FileInputStream so it fits where one is expected. The base stream is opened only to check the
 * file and is closed along with it. length, read at open, and position, the count of bytes handed
 * out, decide where the stream ends; every overridden read goes through the bounded read(byte[],
 * int, int).
 */
package com.huawei.anyoffice.sdk.fsm;

import com.huawei.anyoffice.sdk.sandbox.FileSecurity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Reads the plain bytes of an encrypted {@link SvnFile}.
 */
public class SvnFileInputStream extends FileInputStream {
    private final FileSecurity security = new FileSecurity();
    private final long length;
    private long position;
    private boolean closed;

    public SvnFileInputStream(String path) throws FileNotFoundException {
        this(path == null ? null : new File(path));
    }

    public SvnFileInputStream(File file) throws FileNotFoundException {
        super(file);
        // super(file) has already thrown if the file cannot be opened plainly. If the secure open
        // fails, the base stream is closed before throwing so its descriptor does not leak.
        if (!security.fsOpenFile(file.getAbsolutePath(), "r")) {
            try {
                super.close();
            } catch (IOException ignored) {
            }
            throw new FileNotFoundException(file.getPath());
        }
        length = security.fsGetFileLength(file.getAbsolutePath());
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        // Masking gives 0 to 255, so a 0xFF byte is not mistaken for end of stream.
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (closed) {
            throw new IOException("stream closed");
        }
        if (count == 0) {
            return 0;
        }
        // Caps the read at the bytes left: length 10, position 8 and count 4 give 2; at position
        // 10 the result is 0, which returns -1. A negative length also ends the stream at once.
        int n = (int) Math.min(count, length - position);
        if (n <= 0) {
            return -1;
        }
        // fsReadFile fills a whole array, so the bytes go into an exact-size chunk and are then
        // copied to the caller's offset.
        byte[] chunk = new byte[n];
        if (!security.fsReadFile(chunk)) {
            throw new IOException("read failed");
        }
        System.arraycopy(chunk, 0, buffer, offset, n);
        position += n;
        return n;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long skipped = 0;
        byte[] chunk = new byte[8192];
        while (skipped < byteCount) {
            int n = read(chunk, 0, (int) Math.min(chunk.length, byteCount - skipped));
            if (n == -1) {
                break;
            }
            skipped += n;
        }
        return skipped;
    }

    @Override
    public int available() throws IOException {
        // Clamped to int range and never negative.
        return (int) Math.min(Integer.MAX_VALUE, Math.max(0, length - position));
    }

    @Override
    public byte[] readAllBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n = read(chunk, 0, chunk.length); n != -1; n = read(chunk, 0, chunk.length)) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public void close() throws IOException {
        // The flag stops a second close from calling fsCloseFile again; the base close still runs
        // each time.
        if (!closed) {
            closed = true;
            security.fsCloseFile();
        }
        super.close();
    }
}
