/*
 * Implements NetworkCapability over the HMS network kit. initConfig must run before get or post.
 * It starts NetworkKit, builds an HttpClient with the secure SSL socket factory, trust manager and
 * strict hostname verifier, and creates the RestApi proxy that the request methods use. Each
 * request runs synchronously, and its status, headers and body are copied into a NetworkResponse.
 */
package com.huawei.wisesecurity.ucs_credential;

import android.content.Context;

import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;
import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.common.log.LogUcs;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkRequest;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class RemoteRestClient implements NetworkCapability {
    public Context context;
    /**
     * Null until initConfig succeeds, yet get and post use it without a check.
     */
    public RestApi restApi;

    public RemoteRestClient(Context context) {
        this.context = context;
    }

    @Override
    public void initConfig(int connectTimeout, int readTimeout) throws UcsException {
        try {
            // The init outcome goes to NetworkInitCallback, which only logs it. Nothing here waits
            // for or checks that result before the client is built.
            NetworkKit.init(context, new NetworkInitCallback(this));

            HttpClient httpClient = new HttpClient.Builder()
                    .sslSocketFactory(SecureSSLSocketFactory.getInstance(context), new SecureX509TrustManager(context))
                    .connectTimeout(connectTimeout)
                    .readTimeout(readTimeout)
                    .hostnameVerifier(new StrictHostnameVerifier())
                    .build();
            restApi = new RestClient.Builder().httpClient(httpClient).build().create(RestApi.class);
        } catch (Exception e) {
            String message = "RemoteRestClient init failed, " + e.getMessage();
            LogUcs.e("RemoteRestClient", message);
            throw new UcsException(2001L, message);
        }
    }

    public final String readBody(Response<String> response) throws IOException {
        // For a non-success status the payload is read from the error body and decoded as UTF-8,
        // so the caller still receives the server's text.
        if (response.isSuccessful()) {
            return response.getBody();
        } else {
            return new String(response.getErrorBody().bytes(), StandardCharsets.UTF_8);
        }
    }

    @Override
    public NetworkResponse get(NetworkRequest request) throws IOException {
        NetworkResponse networkResponse = new NetworkResponse();
        Submit<String> response = restApi.get(request.getUrl(), request.getHeaders());
        // execute blocks the calling thread, and an IOException from it or from readBody
        // propagates to the caller.
        Response<String> resp = response.execute();
        networkResponse.setCode(resp.getCode());
        networkResponse.setHeaders(resp.getHeaders());
        networkResponse.setBody(readBody(resp));
        return networkResponse;
    }

    @Override
    public NetworkResponse post(NetworkRequest request) throws IOException {
        NetworkResponse networkResponse = new NetworkResponse();
        Submit<String> response = restApi.post(request.getUrl(), request.getHeaders(), request.getBody());
        // Same synchronous flow as get, with the request body sent as a string.
        Response<String> resp = response.execute();
        networkResponse.setCode(resp.getCode());
        networkResponse.setHeaders(resp.getHeaders());
        networkResponse.setBody(readBody(resp));
        return networkResponse;
    }
}
