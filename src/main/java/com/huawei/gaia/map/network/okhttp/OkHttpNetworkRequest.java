/*
 * Implements the AbstractNetworkRequest contract on a caller-supplied OkHttpClient. Each call
 * first logs its arguments, then has OkHttpRequest.Builder turn the URL, the header map and either
 * the query map or the body into an okhttp3 Request. Async methods enqueue that request on the
 * client's dispatcher and report through deliverSuccess or deliverFailure. Sync methods execute it
 * on the calling thread and return the body text or null. cancel searches the same dispatcher for
 * calls whose tag the builder took from the header map's "tag" entry.
 */
package com.huawei.gaia.map.network.okhttp;

import com.huawei.gaia.map.base.utils.AppUtils;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.network.AbstractNetworkRequest;
import com.huawei.gaia.map.network.NetworkRequest;
import com.huawei.gaia.map.network.WebServiceException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class OkHttpNetworkRequest extends AbstractNetworkRequest {

    private static final String TAG = "GaiaMap-sdk";

    private final OkHttpClient client;

    public OkHttpNetworkRequest(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public void getAsync(String url, Map<String, String> params, Map<String, String> queryParams,
                         final NetworkRequest.Callback<String> callback) {
        // Logs the method name, URL and both maps, formatted by AppUtils.buildStart, before the
        // request is built.
        Logger.i(TAG, AppUtils.buildStart(this, "get", url, params, queryParams));

        OkHttpRequest okHttpRequest = new OkHttpRequest.Builder()
            .setUrl(url)
            .setHeaders(params)
            .setQueryParams(queryParams)
            .useGet()
            .build();

        Call call = client.newCall(okHttpRequest.getRequest());
        // enqueue returns at once, and OkHttp runs this callback on a dispatcher thread, so the
        // caller's callback also fires off the calling thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status code is not examined here: any response that arrives, 404 and 500
                // included, goes to deliverSuccess with its body text, or with null when there is
                // no body.
                String result = null;
                if (response != null && response.body() != null) {
                    // string() reads the whole body and closes it. If it throws, the exception
                    // leaves onResponse and the caller's callback is never invoked.
                    result = response.body().string();
                }
                deliverSuccess(callback, result);
            }
        });
    }

    @Override
    public String getSync(String url, Map<String, String> params, Map<String, String> queryParams) {
        Logger.i(TAG, AppUtils.buildStart(this, "get", url, params, queryParams));

        try {
            OkHttpRequest okHttpRequest = new OkHttpRequest.Builder()
                .setUrl(url)
                .setHeaders(params)
                .setQueryParams(queryParams)
                .useGet()
                .build();

            Response response = client.newCall(okHttpRequest.getRequest()).execute();

            // Only a 2xx status returns the body text. A 2xx response with no body, a non-2xx
            // status, or an IOException all end in the final return null.
            if (response != null && response.isSuccessful()) {
                if (response.body() != null) {
                    return response.body().string();
                }
            } else {
                Logger.w(TAG, "response error:" + (response != null ? (response.code() + "," +
                    response.message()) : "null response"));
                // Closed here because the body of a failed response is never read, so string()
                // never closes it.
                if (response != null) {
                    response.close();
                }
            }
        } catch (IOException e) {
            Logger.w(TAG, "response error:" + e);
        }
        return null;
    }

    @Override
    public void postAsync(String url, Map<String, String> params, String body, final NetworkRequest.Callback<String> callback) {
        Logger.i(TAG, AppUtils.buildStart(this, "post", url, params, body));

        OkHttpRequest okHttpRequest = new OkHttpRequest.Builder()
            .setUrl(url)
            .setHeaders(params)
            .setBody(body)
            .usePost()
            .build();
        Call call = client.newCall(okHttpRequest.getRequest());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As in getAsync, the status is ignored and a missing body gives a null result.
                String result = null;
                if (response != null && response.body() != null) {
                    result = response.body().string();
                }
                deliverSuccess(callback, result);
            }
        });
    }

    @Override
    public String postSync(String url, Map<String, String> params, String body) {
        Logger.i(TAG, AppUtils.buildStart(this, "post", url, params, body));

        try {
            OkHttpRequest okHttpRequest = new OkHttpRequest.Builder()
                .setUrl(url)
                .setHeaders(params)
                .setBody(body)
                .usePost()
                .build();
            // Follows the same outcome rules as getSync: the body text only for a 2xx response
            // with a body, otherwise null after a warning.
            Response response = client.newCall(okHttpRequest.getRequest()).execute();

            if (response != null && response.isSuccessful()) {
                if (response.body() != null) {
                    return response.body().string();
                }
            } else {
                Logger.w(TAG, "response error:" + (response != null ? (response.code() + "," +
                    response.message()) : ""));
                if (response != null) {
                    response.close();
                }
            }
        } catch (IOException e) {
            Logger.w(TAG, "response error:" + e);
        }
        return null;
    }

    private void deliverSuccess(NetworkRequest.Callback callback, String response) {
        if (callback != null) {
            callback.onResult(null, response);
        }
    }

    /**
     * A throwable that is already a WebServiceException passes through unchanged, and any other is
     * wrapped with code "-1". A non-null callback therefore always receives a WebServiceException
     * as its error.
     */
    private void deliverFailure(NetworkRequest.Callback callback, Throwable t) {
        if (callback != null) {
            if (t instanceof WebServiceException) {
                callback.onResult(t, null);
            } else {
                callback.onResult(new WebServiceException("-1", t), null);
            }
        }
    }

    @Override
    public void cancel(String tag) {
        // Returns early because a null tag could not be compared with equals.
        if (tag == null) {
            return;
        }
        // Both the queued and the running lists are scanned, so a matching call is stopped whether
        // it is still waiting or already in flight. Every match is cancelled, not only the first.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
