/*
 * A decorator that passes type, length and bytes through to another body, counting the bytes as
 * they go out so the listener can follow an upload while it is sent.
 */
package com.huawei.cbg.phoenix.filetransfer.network.okhttp.request;

import com.huawei.cbg.phoenix.filetransfer.network.NetworkProgress;
import com.huawei.hms.network.httpclient.RequestBody;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps a body and tells the listener the bytes written after each write.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final NetworkProgress progress;

    public ProgressRequestBody(RequestBody requestBody, NetworkProgress progress) {
        this.requestBody = requestBody;
        this.progress = progress;
    }

    @Override
    public String contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Read once before writing, and passed unchanged with every report, -1 included.
        final long total = contentLength();
        // Both write methods are overridden. FilterOutputStream's array write would otherwise go
        // one byte at a time through write(int), and write(byte[]) ends in the three-argument
        // form, so every byte is counted exactly once.
        requestBody.writeTo(new FilterOutputStream(out) {
            private long written;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                written += len;
                // Called on the thread that writes the body, after each chunk.
                progress.onProgress(written, total);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                written++;
                progress.onProgress(written, total);
            }
        });
    }
}
