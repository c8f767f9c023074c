// Part of the Network Kit stand-in: a Submit run as an OkHttp call.
package com.huawei.hms.network.httpclient;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.network.embedded.e1_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Runs one request through the client's OkHttp client; enqueued ones on Network Kit's executor.
 */
class HttpSubmit extends Submit<ResponseBody> {
    private final HttpClient client;
    private final Request request;
    private volatile Call call;
    private volatile boolean canceled;
    private volatile boolean executed;

    HttpSubmit(HttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public Response<ResponseBody> execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        if (canceled) {
            throw new IOException("Canceled");
        }
        call = clientFor(request).newCall(OkHttpBridge.toOk(request));
        return OkHttpBridge.toHms(call.execute(), true);
    }

    private OkHttpClient clientFor(Request req) {
        String options = req.getOptions();
        if (options == null || options.isEmpty()) {
            return client.okHttpClient;
        }
        JsonObject json = JsonParser.parseString(options).getAsJsonObject();
        OkHttpClient.Builder builder = client.okHttpClient.newBuilder();
        if (json.has("connectTimeout")) {
            builder.connectTimeout(json.get("connectTimeout").getAsLong(), TimeUnit.MILLISECONDS);
        }
        if (json.has("readTimeout")) {
            builder.readTimeout(json.get("readTimeout").getAsLong(), TimeUnit.MILLISECONDS);
        }
        if (json.has("writeTimeout")) {
            builder.writeTimeout(json.get("writeTimeout").getAsLong(), TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    @Override
    public void enqueue(Callback<ResponseBody> callback) {
        e1_2.getInstance().a.execute(() -> {
            Response<ResponseBody> response;
            try {
                response = execute();
            } catch (IOException | RuntimeException e) {
                callback.onFailure(this, e);
                return;
            }
            try {
                callback.onResponse(this, response);
            } catch (IOException e) {
                callback.onFailure(this, e);
            }
        });
    }

    @Override
    public void cancel() {
        canceled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public Submit<ResponseBody> clone() {
        return new HttpSubmit(client, request);
    }
}
