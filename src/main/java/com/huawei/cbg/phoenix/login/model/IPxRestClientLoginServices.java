/*
 * Declares the login-related REST calls for the HMS rest client. Each method posts to a full URL
 * passed at call time, instead of a path fixed in an annotation, and returns a Submit whose body
 * is the raw response string.
 */
package com.huawei.cbg.phoenix.login.model;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.util.HashMap;

public interface IPxRestClientLoginServices {

    @POST
    Submit<String> login(@Url String url, @HeaderMap HashMap<String, String> headerMap, @Body RequestBody requestBody);

    @POST
    Submit<String> getSFBySuid(@Url String url, @HeaderMap HashMap<String, String> headerMap, @Body RequestBody requestBody);

    @POST
    Submit<String> confirmSFBySuid(@Url String url, @HeaderMap HashMap<String, String> headerMap, @Body RequestBody requestBody);

    /**
     * Logout sends only headers and has no request body.
     */
    @POST
    Submit<String> logout(@Url String url, @HeaderMap HashMap<String, String> headerMap);

    /**
     * Unregistering sends its parameters as a plain string body and adds no header map.
     */
    @POST
    Submit<String> unregisterMToken(@Url String url, @Body String requestParams);
}
