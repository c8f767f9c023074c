/*
 * Writes a debug line before each request (method, URL, header names) and one after it (code,
 * message, URL and elapsed ms). On failure it logs the exception and rethrows it, so callers up
 * the chain still see the failure.
 */
package com.huawei.cbg.phoenix.https.interceptor;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

/**
 * Logs each request and its outcome (debug builds add it to their clients).
 */
public class PxLoggingInterceptor extends Interceptor {
    private static final String TAG = "phx:core:PxLoggingInterceptor";

    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        // Only the header names are written (keySet), not their values.
        PhX.log().d(TAG, "--> " + request.getMethod() + " " + request.getUrl() + " " + request.getHeaders().keySet());
        try {
            Response<ResponseBody> response = chain.proceed(request);
            PhX.log().d(TAG, "<-- " + response.getCode() + " " + response.getMessage() + " " + request.getUrl() + " ("
                + (System.currentTimeMillis() - start) + "ms)");
            return response;
        } catch (IOException e) {
            // The same IOException is rethrown rather than wrapped, so its type and message reach
            // the caller unchanged.
            PhX.log().d(TAG, "<-- HTTP FAILED: " + request.getUrl(), e);
            throw e;
        }
    }
}
