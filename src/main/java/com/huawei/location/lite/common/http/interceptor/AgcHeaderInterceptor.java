/*
 * Adds the current AGC token and its expiry time as request headers before passing the request
 * down the OkHttp chain. When AGCManager has no AgcInfo, the request proceeds unchanged.
 */
package com.huawei.location.lite.common.http.interceptor;

import com.huawei.location.lite.common.agc.AGCManager;
import com.huawei.location.lite.common.agc.AgcInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AgcHeaderInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        AgcInfo agcInfo = AGCManager.getInstance().getAgcInfo();
        if (agcInfo != null) {
            // header() replaces any existing value with the same name rather than adding a second
            // one.
            request = request.newBuilder().header("expireTime", String.valueOf(agcInfo.getExpireTime())).header("token", agcInfo.getToken()).build();
        }
        return chain.proceed(request);
    }
}
