/*
 * Turns a URL, headers, optional query parameters and an optional body into one blocking request,
 * and packs the outcome into a NetworkResponse instead of throwing. get and the two post variants
 * differ only in the body they build: none, form fields, or JSON text. All of them go through
 * withQuery and then execute. I/O failures are logged and leave code -1 with the exception set.
 */
package com.huawei.cbg.phoenix.filetransfer.network;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.hms.network.base.common.FormBody;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Blocking GET and POST through the Phoenix client, so the cookie and domain interceptors apply.
 * The body comes back as a String or as the open InputStream, which the caller closes.
 */
public final class Network {
    public static final String TAG = "phx:core:Network";

    private Network() {
    }

    public static <T> NetworkResponse<T> get(String url, Map<String, String> headers, Map<String, String> params,
            Class<T> type) {
        return execute(withQuery(url, params), "GET", headers, null, type);
    }

    public static <T> NetworkResponse<T> post(String url, Map<String, String> headers, Map<String, ?> body,
            Class<T> type, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (body != null) {
            for (Map.Entry<String, ?> entry : body.entrySet()) {
                // Each value is sent as its String.valueOf text, so numbers and booleans go as
                // text and a null value as null.
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return execute(withQuery(url, params), "POST", headers, form.build(), type);
    }

    public static <T> NetworkResponse<T> post(String url, Map<String, String> headers, String body, Class<T> type,
            Map<String, String> params) {
        // A null body is sent as an empty JSON-typed body rather than as no body.
        RequestBody requestBody = RequestBodyProviders.create(MediaType.parse("application/json; charset=utf-8"),
                body == null ? "" : body);
        return execute(withQuery(url, params), "POST", headers, requestBody, type);
    }

    private static String withQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The first pair follows the separator just appended; each later pair needs an & of
            // its own.
            char last = builder.charAt(builder.length() - 1);
            if (last != '?' && last != '&') {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), StandardCharsets.UTF_8));
        }
        return builder.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> NetworkResponse<T> execute(String url, String method, Map<String, String> headers,
            RequestBody body, Class<T> type) {
        NetworkResponse<T> networkResponse = new NetworkResponse<>();
        // Headers start as an empty map, so a failed call never leaves them null.
        networkResponse.headers = new HashMap<>();
        Request.Builder builder = new Request.Builder().url(url).method(method);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        if (body != null) {
            builder.requestBody(body);
        }
        try {
            Response<ResponseBody> response = PhX.networkV5().buildClient().build().newSubmit(builder.build()).execute();
            networkResponse.code = response.getCode();
            // Only the first value of each response header is kept.
            for (Map.Entry<String, List<String>> entry : response.getHeaders().entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    networkResponse.headers.put(entry.getKey(), entry.getValue().get(0));
                }
            }
            // An unsuccessful answer keeps its status and its error body and is not treated as an
            // exception.
            ResponseBody responseBody = response.isSuccessful() ? response.getBody() : response.getErrorBody();
            if (responseBody == null) {
                return networkResponse;
            }
            if (type == InputStream.class) {
                // Left open for the caller, who reads the stream and closes it.
                networkResponse.result = (T) responseBody.getInputStream();
            } else {
                // Any other type gets the body as text, and the body is then closed. Since the
                // cast is unchecked, the result is a String whatever T is.
                try (ResponseBody closing = responseBody) {
                    networkResponse.result = (T) closing.string();
                }
            }
        } catch (IOException e) {
            PhX.log().e(TAG, method + " " + url + " failed", e);
            // A -1 code marks a transport failure, as no HTTP status is negative; headers stay
            // empty and result stays null.
            networkResponse.code = -1;
            networkResponse.exception = e;
        }
        return networkResponse;
    }
}
