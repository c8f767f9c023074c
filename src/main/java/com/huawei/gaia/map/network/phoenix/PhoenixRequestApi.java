/*
 * Declares the two request shapes that the RestClient turns into Submit objects: a GET whose URL,
 * headers and query map come from the caller, and a POST that sends a JSON string body.
 */
package com.huawei.gaia.map.network.phoenix;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.Headers;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.QueryMap;
import com.huawei.hms.network.restclient.anno.Url;

import java.util.Map;

public interface PhoenixRequestApi {
    /**
     * These fixed header entries, including connectTimeout and needCookie, are sent on every call
     * together with the caller's header map.
     */
    @Headers({"connectTimeout:15000", "needCookie:true", "Content-Type: application/json;charset=UTF-8"})
    @POST
    Submit<String> postJson(@Url String url, @HeaderMap Map<String, String> headers, @Body String json);

    @GET
    @Headers({"connectTimeout:15000", "needCookie:true"})
    Submit<String> getWithQuery(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queries);
}
