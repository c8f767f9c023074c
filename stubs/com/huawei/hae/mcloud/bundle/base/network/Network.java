// Stand-in for the mcloud (Lark) bundle's Network: GET and POST over OkHttp, the headers map
// sent as headers, its "tag" entry naming the call for cancel.
package com.huawei.hae.mcloud.bundle.base.network;

import com.huawei.hae.mcloud.bundle.base.network.callback.StringCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Lark's HTTP client.
 */
public final class Network {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private Network() {
    }

    private static Request build(String url, Map<String, String> headers, Map<String, String> query, String body) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (query != null) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            builder.tag(String.class, headers.get("tag"));
        }
        if (body != null) {
            builder.post(RequestBody.create(body, JSON));
        }
        return builder.build();
    }

    private static NetworkResponse execute(Request request) {
        try (Response response = CLIENT.newCall(request).execute()) {
            return new NetworkResponse(response.code(), response.body() != null ? response.body().string() : null);
        } catch (IOException e) {
            return null;
        }
    }

    private static void enqueue(Request request, final StringCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    String content = r.body() != null ? r.body().string() : null;
                    if (r.isSuccessful()) {
                        Map<String, String> headers = new HashMap<>();
                        for (String name : r.headers().names()) {
                            headers.put(name, r.header(name));
                        }
                        callback.onSuccess(headers, content);
                    } else {
                        callback.onFailure(r.code(), r.message());
                    }
                }
            }
        });
    }

    public static NetworkResponse get(String url, Map<String, String> headers, Map<String, String> query) {
        return execute(build(url, headers, query, null));
    }

    public static void get(String url, Map<String, String> headers, Map<String, String> query, StringCallback callback) {
        enqueue(build(url, headers, query, null), callback);
    }

    public static NetworkResponse post(String url, Map<String, String> headers, String body) {
        return execute(build(url, headers, null, body));
    }

    public static void post(String url, Map<String, String> headers, String body, StringCallback callback) {
        enqueue(build(url, headers, null, body == null ? "" : body), callback);
    }

    /**
     * Cancels the running and queued calls whose headers named this tag.
     */
    public static void cancel(String tag) {
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag(String.class))) {
                call.cancel();
            }
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag(String.class))) {
                call.cancel();
            }
        }
    }
}
