/*
 * Implements the AbstractNetworkRequest contract by handing each GET, POST and cancel straight to
 * the Network class, with no logging or request building of its own. Asynchronous calls go through
 * wrapCallback, which turns Network's separate success and failure callbacks into the single
 * onResult(error, result) shape. Synchronous calls unwrap the result field of the returned
 * NetworkResponse.
 */
package com.huawei.gaia.map.network.mcloud;

import com.huawei.gaia.map.network.AbstractNetworkRequest;
import com.huawei.gaia.map.network.NetworkRequest;
import com.huawei.gaia.map.network.WebServiceException;
import com.huawei.hae.mcloud.bundle.base.network.Network;
import com.huawei.hae.mcloud.bundle.base.network.NetworkResponse;
import com.huawei.hae.mcloud.bundle.base.network.callback.StringCallback;

import java.util.Map;

public final class McloudNetworkRequest extends AbstractNetworkRequest {

    @Override
    public void getAsync(String url, Map<String, String> params, Map<String, String> queryParams, NetworkRequest.Callback<String> callback) {
        Network.get(url, params, queryParams, wrapCallback(callback));
    }

    @Override
    public String getSync(String url, Map<String, String> params, Map<String, String> queryParams) {
        NetworkResponse networkResponse = Network.get(url, params, queryParams);
        // A null NetworkResponse yields null; otherwise its result field is cast to String.
        return networkResponse != null ? (String) networkResponse.result : null;
    }

    @Override
    public void postAsync(String url, Map<String, String> params, String body, NetworkRequest.Callback<String> callback) {
        Network.post(url, params, body, wrapCallback(callback));
    }

    @Override
    public String postSync(String url, Map<String, String> params, String body) {
        NetworkResponse networkResponse = Network.post(url, params, body);
        return networkResponse != null ? (String) networkResponse.result : null;
    }

    /**
     * Success passes a null error with the content and drops the response headers. Failure passes
     * a WebServiceException whose code is the numeric code as text (404 becomes "404") with a null
     * result. A null callback turns both into no-ops.
     */
    private StringCallback wrapCallback(final NetworkRequest.Callback<String> resultCallback) {
        return new StringCallback() {

            @Override
            public void onSuccess(Map<String, String> headers, String content) {
                if (resultCallback != null) {
                    resultCallback.onResult(null, content);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (resultCallback != null) {
                    resultCallback.onResult(new WebServiceException(String.valueOf(code), message), null);
                }
            }
        };
    }

    @Override
    public void cancel(String tag) {
        Network.cancel(tag);
    }
}
