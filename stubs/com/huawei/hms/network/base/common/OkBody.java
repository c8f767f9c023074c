// Part of the Network Kit stand-in: a request body written by an OkHttp request body.
package com.huawei.hms.network.base.common;

import com.huawei.hms.network.httpclient.RequestBody;

import java.io.IOException;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.Okio;

/**
 * Request body that OkHttp encodes.
 */
class OkBody extends RequestBody {
    final okhttp3.RequestBody ok;

    OkBody(okhttp3.RequestBody ok) {
        this.ok = ok;
    }

    static okhttp3.RequestBody toOk(RequestBody body) {
        if (body instanceof OkBody) {
            return ((OkBody) body).ok;
        }
        return new okhttp3.RequestBody() {
            @Override
            public okhttp3.MediaType contentType() {
                return body.contentType() == null ? null : okhttp3.MediaType.parse(body.contentType());
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                OutputStream out = sink.outputStream();
                body.writeTo(out);
                out.flush();
            }
        };
    }

    @Override
    public String contentType() {
        return ok.contentType() == null ? null : ok.contentType().toString();
    }

    @Override
    public long contentLength() throws IOException {
        return ok.contentLength();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        BufferedSink sink = Okio.buffer(Okio.sink(out));
        ok.writeTo(sink);
        sink.flush();
    }
}
