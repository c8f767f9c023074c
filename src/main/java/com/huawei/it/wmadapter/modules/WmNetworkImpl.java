/*
 * Adapts the core network interface onto an HTTP client. Both request overloads check the URL and
 * method, make sure a header map exists, build the request in genRequest and hand it to
 * submitRequest, which queues it and passes the response to transResponse. The callback overload
 * reports results directly, while the future overload wraps the same path in a callback that
 * completes a CompletableFuture. Calls with the default timeout share one client, and downloads go
 * to the PxDownload helper instead.
 */
package com.huawei.it.wmadapter.modules;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.ProgressCallback;
import com.huawei.cbg.phoenix.filetransfer.download.PxDownload;
import com.huawei.cbg.phoenix.https.interceptor.CookieInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PxLoggingInterceptor;
import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.it.wmadapter.constant.WmAdapterError;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmNetworkRequestParams;
import com.huawei.it.wmcore.beans.WmNetworkResult;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.callback.IWmProgressCallBack;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.modules.adapter.IWmNetwork;
import com.huawei.mag.romapi.RomaHttpClientBuilder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class WmNetworkImpl implements IWmNetwork {
    private static final String TAG = "WmNetworkImpl";
    /**
     * 15000; it is the shared client's read and connect timeout, and submitRequest compares each
     * request's timeout against it to decide whether the shared client fits.
     */
    public static final int DEFAULT_TIME = 15 * 1000;
    /**
     * Built once per instance with a logging interceptor and a network-level cookie interceptor
     * fed by PhX's cookie processing.
     */
    private HttpClient httpClient = new RomaHttpClientBuilder().
            readTimeout(DEFAULT_TIME).connectTimeout(DEFAULT_TIME)
            .addInterceptor(new PxLoggingInterceptor())
            .addNetworkInterceptor(new CookieInterceptor(PhX.httpsCookieProcess())).build();

    @Override
    public void request(WmNetworkRequestParams params, IWmCallBack<WmNetworkResult> callBack) {
        // Both URL and method are required; if either is missing, the call fails at once with
        // ILLEGAL_ARGUMENT and nothing is sent.
        if (params.getUrl() == null || params.getMethod() == null) {
            WmLog.e(TAG, "miss url or method");
            callBack.onFailure(WmError.create(WmAdapterError.ILLEGAL_ARGUMENT, "miss params"));
            return;
        }
        // genRequest reads Content-Type from this map without a null check, so an empty map must
        // exist first; the map is written back into the caller's params object.
        if (params.getHeaders() == null) {
            params.setHeaders(new HashMap<>());
        }
        try {
            Request request = genRequest(params);
            submitRequest(request, callBack, params.getTimeout());
        } catch (IllegalArgumentException e) {
            WmLog.e(TAG, "IllegalArgumentException when request", e);
            callBack.onFailure(WmError.create(WmAdapterError.ILLEGAL_ARGUMENT, e.getLocalizedMessage()));
        }
    }

    @Override
    public CompletableFuture<WmNetworkResult> request(WmNetworkRequestParams params) {
        // Every failure path completes the future exceptionally with a WmError, matching the
        // callback overload's errors, but the missing-params case is not logged here.
        CompletableFuture<WmNetworkResult> future = new CompletableFuture<>();
        if (params.getUrl() == null || params.getMethod() == null) {
            future.completeExceptionally(
                    WmError.create(WmAdapterError.ILLEGAL_ARGUMENT, "miss params"));
            return future;
        }
        if (params.getHeaders() == null) {
            params.setHeaders(new HashMap<>());
        }
        try {
            Request request = genRequest(params);
            submitRequest(request, new IWmCallBack<WmNetworkResult>() {
                @Override
                public void onSuccess(WmNetworkResult result) {
                    future.complete(result);
                }

                @Override
                public void onFailure(WmError error) {
                    future.completeExceptionally(error);
                }
            }, params.getTimeout());
        } catch (IllegalArgumentException e) {
            future.completeExceptionally(WmError.create(WmAdapterError.ILLEGAL_ARGUMENT, e.getLocalizedMessage()));
        }
        return future;
    }

    private Request genRequest(WmNetworkRequestParams params) {
        Request.Builder builder = httpClient.newRequest();
        builder.url(params.getUrl()).method(params.getMethod());
        if (params.getHeaders() != null) {
            params.getHeaders().forEach((k, v) -> builder.addHeader(k, v));
        }
        // When cookies are requested, a needCookie marker header is always added, and a Cookie
        // header only if CookieUtils returns a non-empty cookie for this URL.
        if (params.isNeedCookie()) {
            builder.addHeader("needCookie", "true");
            String cookieResult = CookieUtils.getCookie(params.getUrl());
            if (!TextUtils.isEmpty(cookieResult)) {
                builder.addHeader("Cookie", cookieResult);
            }
        }
        // The method is compared case-insensitively, so "get" also returns here without a body;
        // every other method, including HEAD or DELETE, gets a body below.
        if (params.getMethod() != null && params.getMethod().toUpperCase(Locale.ROOT).equals("GET")) {
            return builder.build();
        }
        // Only the spellings "Content-Type" and "content-type" are looked up; if neither is set,
        // the type becomes an empty string rather than null.
        String contentType = params.getHeaders().get("Content-Type");
        if (TextUtils.isEmpty(contentType)) {
            contentType = params.getHeaders().get("content-type");
        }
        if (TextUtils.isEmpty(contentType)) {
            WmLog.w(TAG, "request header Content-Type is empty");
            contentType = "";
        }
        // A null or empty body is sent as zero bytes, so a POST without a body still carries a
        // RequestBody.
        String tmpBody = params.getBody();
        if (TextUtils.isEmpty(tmpBody)) {
            WmLog.w(TAG, "request body is empty");
            tmpBody = "";
        }
        final String finalContentType = contentType;
        final String finalBody = tmpBody;
        builder.requestBody(new RequestBody() {
            @Override
            public String contentType() {
                return finalContentType;
            }

            @Override
            public void writeTo(OutputStream outputStream) throws IOException {
                // The body is always encoded as UTF-8, whatever charset the Content-Type header
                // names.
                outputStream.write(finalBody.getBytes(StandardCharsets.UTF_8));
            }
        });
        return builder.build();
    }

    private void submitRequest(Request request, IWmCallBack<WmNetworkResult> callBack, int timeout) {
        // a non-default timeout gets its own client, the shared one stays unchanged
        HttpClient client = timeout == DEFAULT_TIME ? httpClient : new RomaHttpClientBuilder().
                readTimeout(timeout).connectTimeout(timeout)
                .addNetworkInterceptor(new CookieInterceptor(PhX.httpsCookieProcess())).build();
        // enqueue returns at once; one of the two methods below runs later with the outcome.
        client.newSubmit(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Submit<ResponseBody> submit, Throwable throwable) {
                WmLog.e(TAG, "request fail", throwable);
                callBack.onFailure(WmError.create(WmAdapterError.NETWORK_ERROR, throwable.getLocalizedMessage()));
            }

            @Override
            public void onResponse(Submit<ResponseBody> submit, Response<ResponseBody> response) throws IOException {
                // An IOException while reading the body becomes NETWORK_ERROR here, so it does not
                // escape to the client callback.
                try {
                    transResponse(response, callBack);
                } catch (IOException e) {
                    WmLog.e(TAG, "read response fail", e);
                    callBack.onFailure(WmError.create(WmAdapterError.NETWORK_ERROR, e.getLocalizedMessage()));
                }
            }
        });
    }

    /**
     * Any HTTP status, including 4xx and 5xx, is reported through onSuccess with its status code;
     * only transport and read errors become failures, so callers must check the status code.
     */
    private void transResponse(Response<ResponseBody> response, IWmCallBack<WmNetworkResult> callBack) throws IOException {
        WmNetworkResult result = new WmNetworkResult();
        result.setStatusCode(response.getCode());
        Map<String, String> headers = new HashMap<>();
        // Names are lowercased and repeated values are joined with "; ", e.g. Set-Cookie values
        // a=1 and b=2 become "set-cookie" -> "a=1; b=2"; names that differ only in case overwrite
        // each other.
        response.getHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.US), String.join("; ", v)));
        result.setResponseHeaders(headers);
        ResponseBody body;
        // Statuses 200 to 299 read the normal body; any other status reads the error body, so the
        // payload of an error response is still returned.
        if (response.getCode() >= 200 && response.getCode() < 300) {
            body = response.getBody();
        } else {
            body = response.getErrorBody();
        }
        if (body != null) {
            byte[] bytes = body.bytes();
            if (bytes != null) {
                // Text is decoded with the body's charset, or with UTF-8 when there is none, and
                // the raw bytes are kept too; the stored charset can still be null. If the body or
                // its bytes are null, the result holds only the status and headers.
                Charset charset = body.getCharSet();
                result.setData(charset != null ? new String(bytes, charset) : new String(bytes, StandardCharsets.UTF_8));
                result.setBytes(bytes);
                result.setCharset(body.getCharSet());
                result.setContentLength(body.getContentLength());
                result.setContentType(body.getContentType());
            }
        }
        callBack.onSuccess(result);
    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public void destroy() {
    }

    @Override
    public String download(String url, Map<String, Object> params, IWmProgressCallBack<File> iWmProgressCallBack) {
        // Returns whatever PxDownload.download returns; each event is forwarded only when a
        // callback was given, and the failure code goes into WmError unchanged.
        return PxDownload.download(url, params, new ProgressCallback<File>() {
            @Override
            public void onSuccess(File file) {
                if (iWmProgressCallBack != null) {
                    iWmProgressCallBack.onSuccess(file);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (iWmProgressCallBack != null) {
                    iWmProgressCallBack.onFailure(WmError.create(code, message));
                }
            }

            @Override
            public void onProgress(int progress) {
                if (iWmProgressCallBack != null) {
                    iWmProgressCallBack.onProgress(progress);
                }
            }
        });
    }
}
