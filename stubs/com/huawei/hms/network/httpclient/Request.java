// Stand-in for Network Kit's com.huawei.hms.network.httpclient.Request.
package com.huawei.hms.network.httpclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP request: method, URL, headers, body, and options (JSON of per-request timeouts in ms:
 * connectTimeout, readTimeout, writeTimeout).
 */
public class Request {
    private final String method;
    private final String url;
    private final Map<String, List<String>> headers;
    private final RequestBody body;
    private final String options;

    Request(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.headers = Collections.unmodifiableMap(copy(builder.headers));
        this.body = builder.body;
        this.options = builder.options;
    }

    private static Map<String, List<String>> copy(Map<String, List<String>> src) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : src.entrySet()) {
            map.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        return map;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public RequestBody getBody() {
        return body;
    }

    public String getOptions() {
        return options;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.method = method;
        builder.url = url;
        builder.headers = copy(headers);
        builder.body = body;
        builder.options = options;
        return builder;
    }

    /** Builds a {@link Request}; GET unless told otherwise. */
    public static class Builder {
        private String method = "GET";
        private String url;
        private Map<String, List<String>> headers = new LinkedHashMap<>();
        private RequestBody body;
        private String options;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        /** Adds a header value; a null value is sent empty. */
        public Builder addHeader(String name, String value) {
            headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value == null ? "" : value);
            return this;
        }

        public Builder removeHeader(String name) {
            headers.remove(name);
            return this;
        }

        public Builder requestBody(RequestBody body) {
            this.body = body;
            return this;
        }

        public Builder options(String options) {
            this.options = options;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalArgumentException("url == null");
            }
            return new Request(this);
        }
    }
}
