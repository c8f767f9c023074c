/*
 * Builds destroy requests as HTTP POSTs to the given URL, with headers from the shared base
 * builder and a fixed JSON body.
 */
package com.huawei.cbg.phoenix.edm;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;

import java.util.HashMap;

public final class DestroyRequestBuilder extends PhxEdmNetwork {

    public DestroyRequestBuilder(HttpClient httpClient) {
        super(httpClient);
    }

    @Override
    public Request createRequest(HashMap headerMap, String url) {
        // The body is always the literal {} sent as UTF-8 JSON, so nothing from the request bean
        // goes into it.
        return createRequestBuilder(headerMap).method("POST")
            .url(url)
            .requestBody(RequestBodyProviders.create(MediaType.parse("application/json; charset=UTF-8"), "{}"))
            .build();
    }
}
