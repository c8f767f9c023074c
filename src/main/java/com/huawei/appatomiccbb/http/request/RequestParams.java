/*
 * Carries one request's settings from OkHttpRequest to doRequest: URL, headers, body, verb, and
 * the async and GET flags. A Builder collects the values through chained setters, and build()
 * copies them into final fields, so a built RequestParams does not change. Its header map, though,
 * is the same object the builder was given. Nothing is validated here; a missing URL or method
 * surfaces only when doRequest uses it.
 */
package com.huawei.appatomiccbb.http.request;

import java.util.Map;

import okhttp3.RequestBody;

public class RequestParams {

    private final RequestMethodEnum requestMethod;
    private final String url;
    private final RequestBody requestBody;
    private final boolean asyncEnable;
    private final boolean getEnable;
    private final Map<String, Object> headMap;

    public RequestParams() {
        // With an empty Builder, the URL, headers, body and method are all null and both flags are
        // false.
        this(new Builder());
    }

    public RequestParams(Builder builder) {
        // The static Builder accessors read the builder's private fields for this copy.
        this.url = Builder.getUrl(builder);
        this.headMap = Builder.getHeadMap(builder);
        this.requestBody = Builder.getRequestBody(builder);
        this.asyncEnable = Builder.isAsyncEnable(builder);
        this.getEnable = Builder.isGetEnable(builder);
        this.requestMethod = Builder.getRequestMethod(builder);

    }

    public Map<String, Object> getHeadMap() {
        return headMap;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }
    public RequestMethodEnum getRequestMethod() {
        return requestMethod;
    }
    public String getUrl() {
        return url;
    }
    public boolean isAsyncEnable() {
        return asyncEnable;
    }

    public boolean isGetEnable() {
        return getEnable;
    }

    public Builder newBuilder() {
        // Returns an empty Builder, not one filled from this object; Builder(RequestParams) makes
        // a filled copy.
        Builder builder = new Builder();
        return builder;
    }

    public static class Builder{
        private String url;
        /**
         * This field is a raw Map, so getHeadMap returns it unchecked; setHeadMap, the only way to
         * fill it, takes a Map<String, Object>.
         */
        private Map headMap;
        private RequestBody requestBody;
        private boolean getEnable;
        private boolean asyncEnable;
        private RequestMethodEnum requestMethod;

        public Builder(){}

        /**
         * Copies every field except requestMethod, which stays null and must be set before
         * doRequest. The header map and body are shared with the source, not copied.
         */
        public Builder(RequestParams requestParams) {
            this.url = requestParams.getUrl();
            this.headMap = requestParams.headMap;
            this.requestBody = requestParams.requestBody;
            this.getEnable = requestParams.isGetEnable();
            this.asyncEnable = requestParams.isAsyncEnable();
        }
        
        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static Map getHeadMap(Builder builder) {
            return builder.headMap;
        }

        public static RequestBody getRequestBody(Builder builder) {
            return builder.requestBody;
        }
        
        public static boolean isGetEnable(Builder builder) {
            return builder.getEnable;
        }

        public static boolean isAsyncEnable(Builder builder) {
            return builder.asyncEnable;
        }

        public static RequestMethodEnum getRequestMethod(Builder builder) {
            return builder.requestMethod;
        }

        /**
         * Each call makes a new RequestParams from the current values, so the builder can be
         * changed and built again.
         */
        public RequestParams build() {
            RequestParams requestParams = new RequestParams(this);
            return requestParams;
        }

        public Builder setAsyncEnable(boolean asyncEnable) {
            this.asyncEnable = asyncEnable;
            return this;
        }

        public Builder setGetEnable(boolean getEnable) {
            this.getEnable = getEnable;
            return this;
        }

        public Builder setHeadMap(Map<String, Object> headMap) {
            this.headMap = headMap;
            return this;
        }

        public Builder setRequestMdthod(RequestMethodEnum requestMethod) {
            this.requestMethod = requestMethod;
            return this;
        }

        public Builder setRquestBody(RequestBody requestBody) {
            this.requestBody = requestBody;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }




    }
}
