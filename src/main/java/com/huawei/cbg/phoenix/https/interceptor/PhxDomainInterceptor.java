package com.huawei.cbg.phoenix.https.interceptor;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

/**
 * Sends each request to the host that {@code PhX.domain()} maps its host to, if any.
 */
public class PhxDomainInterceptor extends Interceptor {
    private static final String TAG = "phx:core:PhxDomainInterceptor";

    private final String owner;

    /**
     * @param owner name of the client, for the log
     */
    public PhxDomainInterceptor(String owner) {
        this.owner = owner;
    }

    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = PxNetworkUtils.convertUrl(request.getUrl());
        if (url.equals(request.getUrl())) {
            return chain.proceed(request);
        }
        PhX.log().d(TAG, owner + " maps " + request.getUrl());
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
