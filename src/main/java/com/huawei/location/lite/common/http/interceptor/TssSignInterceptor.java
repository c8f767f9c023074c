/*
 * Signs each request that passes through the OkHttp chain. The base class builds a SignRequest
 * from the request, TssSignHelper computes the signature, and the signature is attached as an
 * authorization header before the request proceeds.
 */
package com.huawei.location.lite.common.http.interceptor;

import com.huawei.location.lite.common.http.sign.SignRequest;
import com.huawei.location.lite.common.http.sign.tss.TssSignHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TssSignInterceptor extends BaseSignInterceptor {
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(signRequest(chain.request()));
    }

    @Override // com.huawei.location.lite.common.http.interceptor.BaseSignInterceptor
    public Request addSignatureHeader(Request request, SignRequest signRequest) throws IOException {
        // addHeader appends rather than replaces, so any authorization header already present
        // stays alongside the new one.
        return request.newBuilder().addHeader("authorization", TssSignHelper.getInstance().getSignature(signRequest)).build();
    }
}
