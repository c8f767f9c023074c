// Stand-in for HMS framework's proxy.new2old.ResponseImp: a response of the newer kit built by hand.
package com.huawei.hms.framework.network.restclient.proxy.new2old;

import com.huawei.hms.network.httpclient.Response;

import java.util.List;
import java.util.Map;

/**
 * Response of the newer kit made from given parts; the body counts as the error body too when
 * the code is no success.
 */
public class ResponseImp<T> extends Response<T> {
    ResponseImp(Builder<T> builder) {
        this.code = builder.code;
        this.message = builder.message;
        if (builder.headers != null) {
            this.headers = builder.headers;
        }
        this.body = builder.body;
        if (!isSuccessful() && builder.body instanceof com.huawei.hms.network.httpclient.ResponseBody) {
            this.errorBody = (com.huawei.hms.network.httpclient.ResponseBody) builder.body;
        }
    }

    /** Builds a {@link ResponseImp}. */
    public static class Builder<T> {
        private int code;
        private String message;
        private Map<String, List<String>> headers;
        private T body;

        public Builder<T> code(int code) {
            this.code = code;
            return this;
        }

        public Builder<T> message(String message) {
            this.message = message;
            return this;
        }

        public Builder<T> headers(Map<String, List<String>> headers) {
            this.headers = headers;
            return this;
        }

        public Builder<T> body(T body) {
            this.body = body;
            return this;
        }

        public ResponseImp<T> build() {
            return new ResponseImp<>(this);
        }
    }
}
