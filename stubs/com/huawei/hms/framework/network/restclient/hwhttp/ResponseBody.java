// Stand-in for HMS framework's hwhttp.ResponseBody (older Network Kit API).
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Body of a response: its type, length and stream.
 */
public class ResponseBody extends com.huawei.hms.network.httpclient.ResponseBody {
    private final String contentType;
    private final long contentLength;
    private final InputStream inputStream;
    private final Charset charSet;

    protected ResponseBody(Builder builder) {
        this.contentType = builder.contentType;
        this.contentLength = builder.contentLength;
        this.inputStream = builder.inputStream;
        this.charSet = builder.charSet;
    }

    /** The body of the newer kit's response body. */
    public static ResponseBody of(com.huawei.hms.network.httpclient.ResponseBody body) {
        if (body == null || body instanceof ResponseBody) {
            return (ResponseBody) body;
        }
        return new Builder().contentType(body.getContentType()).contentLength(body.getContentLength())
            .inputStream(body.getInputStream()).charSet(body.getCharSet()).build();
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public Charset getCharSet() {
        return charSet;
    }

    /** Builds a {@link ResponseBody}. */
    public static class Builder {
        private String contentType;
        private long contentLength = -1;
        private InputStream inputStream;
        private Charset charSet = StandardCharsets.UTF_8;

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder contentLength(long contentLength) {
            this.contentLength = contentLength;
            return this;
        }

        public Builder inputStream(InputStream inputStream) {
            this.inputStream = inputStream;
            return this;
        }

        public Builder charSet(Charset charSet) {
            this.charSet = charSet;
            return this;
        }

        public ResponseBody build() {
            return new ResponseBody(this);
        }
    }
}
