/*
 * A request body that streams a byte range of a file straight from disk. FileRequestBody uses it
 * with offset 0 and the whole length.
 */
package com.huawei.cbg.phoenix.filetransfer.network.okhttp.request;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.httpclient.RequestBody;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * One block of a file: length bytes from offset (fewer at the file's end).
 */
public class BlockRequestBody extends RequestBody {
    private final File file;
    private final long offset;
    private final long length;
    private final MediaType mediaType;

    public BlockRequestBody(File file, long offset, long length, MediaType mediaType) {
        this.file = file;
        this.offset = offset;
        // Clamped to what the file holds at construction: a 10000-byte file with offset 8192 and
        // length 4096 gives 1808, and an offset past the end gives 0.
        this.length = Math.max(0, Math.min(length, file.length() - offset));
        this.mediaType = mediaType;
    }

    @Override
    public String contentType() {
        return mediaType == null ? null : mediaType.toString();
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(offset);
            byte[] buf = new byte[8192];
            long left = length;
            int n;
            // Never reads past the block and stops early at end of file. The int cast holds
            // because the chunk is at most 8192.
            while (left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) != -1) {
                out.write(buf, 0, n);
                left -= n;
            }
        }
    }
}
