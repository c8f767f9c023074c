package com.huawei.cbg.phoenix.network.mag;

import com.huawei.cbg.phoenix.log.PxOidManager;
import com.huawei.cbg.phoenix.network.HttpHeadersUtils;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

/**
 * Tags each request with the operation id (header phoenixOid) of the thread that made it, unless
 * the request carries one.
 */
public class PxRequestInterceptor extends Interceptor {
    private static final String HEADER_OID = "phoenixOid";

    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String oid = PxOidManager.getInstance().get();
        if (oid == null || HttpHeadersUtils.getHeaderValue(request.getHeaders(), HEADER_OID) != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().addHeader(HEADER_OID, oid).build());
    }
}
