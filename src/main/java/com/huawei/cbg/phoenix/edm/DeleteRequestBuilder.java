/*
 * Builds HTTP DELETE requests with no body for the given URL, reusing the base class's header
 * setup and the HTTP client passed to the constructor.
 */
package com.huawei.cbg.phoenix.edm;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;

import java.util.HashMap;

public final class DeleteRequestBuilder extends PhxEdmNetwork {
    public DeleteRequestBuilder(HttpClient httpClient) {
        super(httpClient);
    }

    @Override
    public Request createRequest(HashMap headerMap, String url) {
        return createRequestBuilder(headerMap).method("DELETE").url(url).build();
    }
}
