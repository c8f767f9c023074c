/*
 * Holds one finished okhttp3 Request made by the nested Builder. build first copies the header map
 * onto the request, lifting out a "tag" entry as the request tag. It then appends the query map to
 * the URL and picks the HTTP method: POST and FORM post a body, PUT puts one, DELETE sends none,
 * and anything else is a GET. The body comes from buildBody, which prefers form parameters, then
 * the body string typed by the headers' Content-Type or JSON, then an empty body.
 */
package com.huawei.gaia.map.network.okhttp;

import com.huawei.gaia.map.base.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

final class OkHttpRequest {
    private final Request request;

    private OkHttpRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public static class Builder {
        private static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        private static final MediaType formType = MediaType.parse("application/x-www-form-urlencoded");

        /**
         * An unrecognised method falls through to GET in build.
         */
        private String method = "GET";
        private String url;
        private String body;
        private Map<String, String> headers,queryParams, formParams;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder useGet() {
            return setMethod("GET");
        }

        public Builder usePost() {
            return setMethod("POST");
        }

        public OkHttpRequest build() {
            Request.Builder builder = new Request.Builder();
            // Headers are applied before buildBody runs, so a Content-Type entry is still in the
            // map here. It is sent as an ordinary header and is then also taken out to type the
            // body.
            applyHeaders(builder);
            applyUrl(builder);
            if ("POST".equals(method) || "FORM".equals(method)) {
                return new OkHttpRequest(builder.post(buildBody()).build());
            } else if ("DELETE".equals(method)) {
                return new OkHttpRequest(builder.delete().build());
            } else if ("PUT".equals(method)) {
                return new OkHttpRequest(builder.put(buildBody()).build());
            } else {
                return new OkHttpRequest(builder.get().build());
            }
        }

        public Builder setQueryParams(Map<String, String> queryParams) {
            this.queryParams = queryParams;
            return this;
        }

        /**
         * Keeps the caller's own map rather than a copy, so the entries that build removes from it
         * are gone for the caller too.
         */
        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        private MediaType resolveContentType(Map<String, String> headers, MediaType defaultType) {
            // MediaType.parse returns null for text it cannot read, and that null then becomes the
            // body's media type.
            String contentType = takeValue(headers, "Content-Type", null);
            return contentType != null ? MediaType.parse(contentType) : defaultType;
        }

        private void applyUrl(Request.Builder builder) {
            if (queryParams == null || queryParams.isEmpty()) {
                builder.url(url);
                return;
            }

            // The first parameter starts with "?" unless the URL already has a query, and every
            // other parameter is joined with "&". For example "/search" with q="a b" becomes
            // "/search?q=a+b", and "/search?k=1" becomes "/search?k=1&q=a+b". The order of
            // parameters follows the map's iteration order.
            boolean hasQuery = url.contains("?");
            StringBuilder sb = new StringBuilder();
            Set<Map.Entry<String, String>> entries = queryParams.entrySet();
            if (entries != null && !entries.isEmpty()) {
                for (Map.Entry<String, String> entry : entries) {
                    sb.append(sb.length() == 0 && !hasQuery ? "?" : "&").append(encodeQueryPart(entry.getKey())).append("=").append(encodeQueryPart(entry.getValue()));
                }
            }
            sb.insert(0, url);
            url = sb.toString();
            builder.url(url);
        }

        private void applyHeaders(Request.Builder builder) {
            if (headers == null || headers.isEmpty()) {
                return;
            }
            // Runs before the header loop so the tag entry is not copied as a header. With no
            // "tag" key, the request tag is set to null.
            builder.tag(takeValue(headers, "tag", null));
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            if (entries != null && !entries.isEmpty()) {
                for (Map.Entry<String, String> entry : entries) {
                    builder.addHeader(entry.getKey(), AppUtils.null2String(entry.getValue()));
                }
            }
        }

        // Removes the entry from the map, so it is not sent on as a header.
        private String takeValue(Map<String, String> map, String key, String def) {
            // Returns def when the map is null, empty or lacks the key. A key that is present with
            // a null value returns null, not def.
            return map == null || map.isEmpty() || !map.containsKey(key) ? def : map.remove(key);
        }

        private static String encodeQueryPart(String part) {
            try {
                // String.valueOf turns a null part into the text "null". URLEncoder writes spaces
                // as "+" and escapes other reserved characters as UTF-8 %XX sequences.
                return URLEncoder.encode(String.valueOf(part), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return String.valueOf(part);
            }
        }

        private RequestBody buildBody() {
            RequestBody requestBody;
            // Form parameters take priority over body. addEncoded adds keys and values as given,
            // so they are expected to be URL-encoded already.
            if (formParams != null && !formParams.isEmpty()) {
                FormBody.Builder builder = new FormBody.Builder();
                Set<Map.Entry<String, String>> entries = formParams.entrySet();
                if (entries != null && !entries.isEmpty()) {
                    for (Map.Entry<String, String> entry : entries) {
                        builder.addEncoded(AppUtils.null2String(entry.getKey()), AppUtils.null2String(entry.getValue()));
                    }
                }
                requestBody = builder.build();
            } else if (body != null) {
                // Without a Content-Type header, a string body is sent as UTF-8 JSON.
                requestBody = RequestBody.create(resolveContentType(headers, jsonType), body);
            } else {
                requestBody = emptyBody();
            }
            return requestBody;
        }

        private RequestBody emptyBody() {
            RequestBody emptyBody;
            // OkHttp requires a body for POST and PUT, so an absent body becomes zero bytes. Only
            // FORM labels it form-encoded; the other methods carry no media type.
            if ("FORM".equals(method)) {
                emptyBody = RequestBody.create(formType, new byte[0]);
            } else {
                emptyBody = RequestBody.create(null, new byte[0]);
            }
            return emptyBody;
        }
    }

}
