// Stand-in for HMS framework's hwhttp.Response (older Network Kit API).
package com.huawei.hms.framework.network.restclient.hwhttp;

import com.huawei.hms.framework.network.restclient.proxy.new2old.ResponseImp;

import java.io.Closeable;
import java.io.IOException;

/**
 * A response as interceptors of the older API see it.
 */
public class Response implements Closeable {
    private final int code;
    private final String message;
    private final Headers headers;
    private final ResponseBody body;

    protected Response(Builder builder) {
        this.code = builder.code;
        this.message = builder.message;
        this.headers = builder.headers == null ? new Headers(null) : builder.headers;
        this.body = builder.body;
    }

    /** The response of the newer kit's response. */
    public static Response of(com.huawei.hms.network.httpclient.Response<com.huawei.hms.network.httpclient.ResponseBody> r) {
        com.huawei.hms.network.httpclient.ResponseBody body = r.getBody() != null ? r.getBody() : r.getErrorBody();
        return new Builder().code(r.getCode()).message(r.getMessage()).headers(new Headers(r.getHeaders()))
            .body(ResponseBody.of(body)).build();
    }

    /** This response as the newer kit's. */
    public com.huawei.hms.network.httpclient.Response<com.huawei.hms.network.httpclient.ResponseBody> toNew() {
        return new ResponseImp.Builder<com.huawei.hms.network.httpclient.ResponseBody>().code(code).message(message)
            .headers(headers.toMultimap()).body(body).build();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Headers getHeaders() {
        return headers;
    }

    public ResponseBody getBody() {
        return body;
    }

    @Override
    public void close() throws IOException {
        if (body != null) {
            body.close();
        }
    }

    /** Builds a {@link Response}. */
    public static class Builder {
        private int code;
        private String message;
        private Headers headers;
        private ResponseBody body;

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder headers(Headers headers) {
            this.headers = headers;
            return this;
        }

        public Builder body(ResponseBody body) {
            this.body = body;
            return this;
        }

        public Response build() {
            return new Response(this);
        }
    }
}
