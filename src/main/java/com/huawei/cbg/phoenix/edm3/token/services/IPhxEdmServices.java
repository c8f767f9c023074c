/*
 * Both calls POST to the full address given in the url argument, not to a base path. Each returns
 * a Submit that must be run to get the EDM or IAM token answer.
 */
package com.huawei.cbg.phoenix.edm3.token.services;

import com.huawei.cbg.phoenix.edm3.token.bean.PhxEdmTokenResultBean;
import com.huawei.cbg.phoenix.edm3.token.bean.PhxIamTokenResultBean;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

/**
 * Token services: the body names the documents a token is asked for.
 */
public interface IPhxEdmServices {
    @POST
    Submit<PhxEdmTokenResultBean> getEdmToken(@Url String url, @Body RequestBody body);

    @POST
    Submit<PhxIamTokenResultBean> getIamToken(@Url String url, @Body RequestBody body);
}
