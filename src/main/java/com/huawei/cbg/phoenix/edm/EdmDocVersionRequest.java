/*
 * Builds a POST request whose body is a multipart form holding one field, docVersion, set to an
 * empty string, on top of the headers applied by the inherited request builder.
 */
package com.huawei.cbg.phoenix.edm;

import com.huawei.hms.network.base.common.MultipartBody;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;

import java.util.HashMap;

// POST请求, 表单中带空的docVersion字段
public final class EdmDocVersionRequest extends PhxEdmNetwork {
    public EdmDocVersionRequest(HttpClient httpClient) {
        super(httpClient);
    }

    @Override
    public Request createRequest(HashMap headers, String url) {
        // The inherited builder supplies the headers; only the method, URL and form body are added
        // here.
        Request.Builder builder = createRequestBuilder(headers);
        builder.method("POST").url(url);

        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart("docVersion", "");

        MultipartBody requestBody = bodyBuilder.build();
        builder.requestBody(requestBody);

        Request request = builder.build();
        return request;
    }
}
