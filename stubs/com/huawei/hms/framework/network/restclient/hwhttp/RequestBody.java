// Stand-in for HMS framework's hwhttp.RequestBody (older Network Kit API).
package com.huawei.hms.framework.network.restclient.hwhttp;

import com.huawei.hms.network.base.common.RequestBodyProviders;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Body of a request; the newer kit's body, as it is sent.
 */
public class RequestBody extends com.huawei.hms.network.httpclient.RequestBody {
    private final com.huawei.hms.network.httpclient.RequestBody body;

    protected RequestBody(com.huawei.hms.network.httpclient.RequestBody body) {
        this.body = body;
    }

    public static RequestBody create(MediaType type, File file) {
        return new RequestBody(RequestBodyProviders.create(
            com.huawei.hms.network.base.common.MediaType.parse(String.valueOf(type)), file));
    }

    public static RequestBody create(MediaType type, String content) {
        return new RequestBody(RequestBodyProviders.create(
            com.huawei.hms.network.base.common.MediaType.parse(String.valueOf(type)), content));
    }

    /** A body of text, sent as text/plain in UTF-8. */
    public static RequestBody create(String content) {
        return create(MediaType.parse("text/plain; charset=UTF-8"), content);
    }

    public static RequestBody create(MediaType type, byte[] content) {
        return new RequestBody(RequestBodyProviders.create(
            com.huawei.hms.network.base.common.MediaType.parse(String.valueOf(type)), content));
    }

    @Override
    public String contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        body.writeTo(out);
    }
}
