/*
 * Declares the two HTTP calls that RemoteRestClient makes, and RestClient generates the
 * implementation. The full URL comes from p0 and the headers from p1, plus the string body from p2
 * for POST. Each method returns a Submit that the caller must execute.
 */
package com.huawei.wisesecurity.ucs_credential;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.util.Map;

/**
 * http请求执行
 *
 */
public interface RestApi {
    @GET()
    Submit<String> get(
            @Url() String p0, @HeaderMap() Map<String, String> p1);

    @POST()
    Submit<String> post(
            @Url() String p0,
            @HeaderMap() Map<String, String> p1,
            @Body() String p2);
}
