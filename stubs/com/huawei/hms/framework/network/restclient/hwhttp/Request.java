// Stand-in for HMS framework's hwhttp.Request (older Network Kit API); the newer kit's request underneath.
package com.huawei.hms.framework.network.restclient.hwhttp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

/**
 * A request as interceptors of the older API see it; per-request timeouts travel as the newer
 * request's options.
 */
public class Request {
    private final com.huawei.hms.network.httpclient.Request request;

    public Request(com.huawei.hms.network.httpclient.Request request) {
        this.request = request;
    }

    public com.huawei.hms.network.httpclient.Request toNew() {
        return request;
    }

    public Url getUrl() {
        return new Url(request.getUrl());
    }

    public String getMethod() {
        return request.getMethod();
    }

    public Map<String, List<String>> getHeaders() {
        return request.getHeaders();
    }

    public Builder newBuilder() {
        return new Builder(request.newBuilder(), request.getOptions());
    }

    /** Builds a {@link Request}. */
    public static class Builder {
        private final com.huawei.hms.network.httpclient.Request.Builder builder;
        private final JsonObject options;

        Builder(com.huawei.hms.network.httpclient.Request.Builder builder, String options) {
            this.builder = builder;
            this.options = options == null || options.isEmpty() ? new JsonObject()
                : JsonParser.parseString(options).getAsJsonObject();
        }

        public Builder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public Builder removeHeader(String name) {
            builder.removeHeader(name);
            return this;
        }

        public Builder connectTimeout(int timeout) {
            options.addProperty("connectTimeout", timeout);
            return this;
        }

        public Builder readTimeout(int timeout) {
            options.addProperty("readTimeout", timeout);
            return this;
        }

        public Builder writeTimeout(int timeout) {
            options.addProperty("writeTimeout", timeout);
            return this;
        }

        public Request build() {
            return new Request(builder.options(options.size() == 0 ? null : options.toString()).build());
        }
    }
}
