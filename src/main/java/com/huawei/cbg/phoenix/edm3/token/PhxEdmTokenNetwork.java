/*
 * Builds JSON token requests and sends them through one REST client created in the constructor
 * with a Gson converter and an empty base URL, so each call passes its full URL. getBody turns a
 * type and a document ID array into a body such as {"type":1,"docIds":["a","b"]}. The three
 * request methods share getBody and the IPhxEdmServices proxy. The two callback methods queue the
 * request and hand the raw response to the caller, while getEdmTokenSync blocks and reduces the
 * response to a token string or null.
 */
package com.huawei.cbg.phoenix.edm3.token;

import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.token.bean.PhxEdmTokenResultBean;
import com.huawei.cbg.phoenix.edm3.token.bean.PhxIamTokenResultBean;
import com.huawei.cbg.phoenix.edm3.token.services.IPhxEdmServices;
import com.huawei.hms.framework.network.restclient.converter.gson.GsonConverterFactory;
import com.huawei.hms.framework.network.restclient.proxy.ProxyConverter;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PhxEdmTokenNetwork {
    private static final String TAG = "phx:edm:PhxEdmTokenNetwork";

    RestClient restClient;

    /**
     * An empty base URL works here because every IPhxEdmServices call receives its complete URL;
     * the proxy converter wraps Gson so response bodies are parsed into the result bean types.
     */
    public PhxEdmTokenNetwork(HttpClient httpClient) {
        // 创建 RestClient
        restClient =
                PhX.networkV5()
                        .create("", httpClient)
                        .addConverterFactory(
                                new ProxyConverter.ProxyConverterFactory(
                                        GsonConverterFactory.create(new Gson())))
                        .build();
    }

    /**
     * Null or empty docIds still yield an empty "docIds" array rather than dropping the key, e.g.
     * type 2 with null gives {"type":2,"docIds":[]}.
     */
    private RequestBody getBody(int type, String[] docIds) {
        JSONArray jsonArr = new JSONArray();
        if (!(docIds == null || docIds.length <= 0)) {
            for (int i = 0; i < docIds.length; i++) {
                jsonArr.put(docIds[i]);
            }
        }
        JSONObject jsonObj = new JSONObject();
        // If a put fails the error is only logged, and whatever the object holds at that point is
        // still sent.
        try {
            jsonObj.put("type", type);
            jsonObj.put("docIds", jsonArr);
        } catch (JSONException e) {
            PhX.log().e(TAG, "getBody JSONException " + e.getMessage());
        }
        String jsonData = jsonObj.toString();
        return RequestBodyProviders.create(
                MediaType.parse("application/json; charset=UTF-8"), jsonData);
    }

    public void getEdmToken(
            String url, int type, String[] docIds, Callback<PhxEdmTokenResultBean> callback) {
        // Without a callback nothing is sent, since enqueue would have nowhere to deliver the
        // result.
        if (callback == null) {
            PhX.log().e(TAG, "getEdmToken callback is null");
            return;
        }
        RequestBody body = getBody(type, docIds);
        IPhxEdmServices service = restClient.create(IPhxEdmServices.class);
        Submit<PhxEdmTokenResultBean> submit = service.getEdmToken(url, body);
        // Runs the request asynchronously; success or failure reaches the caller only through
        // callback.
        submit.enqueue(callback);
    }

    /**
     * Blocks on execute, hence the worker-thread mark. It returns null on an I/O error, a
     * non-success HTTP status, or a missing body or data, and the token otherwise; unlike the
     * async path in PhxEdmTokenTaskManagerUtils, the body's own code field is not checked.
     */
    @WorkerThread
    public String getEdmTokenSync(String url, int type, String[] docIds) {
        RequestBody body = getBody(type, docIds);
        Response<PhxEdmTokenResultBean> response;
        try {
            IPhxEdmServices service = restClient.create(IPhxEdmServices.class);
            response = service.getEdmToken(url, body).execute();
        } catch (IOException e) {
            PhX.log().e(TAG, "Get ddm token by sync failed, " + e.getMessage());
            return null;
        }
        // The HTTP status is checked before the body, so an error status goes straight to the
        // final null return.
        if (response != null && response.isSuccessful()) {
            if (response.getBody() == null || response.getBody().getData() == null) {
                PhX.log().e(TAG, "Get ddm token by sync failed, data is null");
                return null;
            }
            return response.getBody().getData().getToken();
        }
        PhX.log().e(TAG, "Get ddm token by sync failed, data is null");
        return null;
    }

    /**
     * Same flow as getEdmToken, but through the service's getIamToken so the reply is parsed into
     * PhxIamTokenResultBean.
     */
    public void getIamToken(
            String url, int type, String[] docIds, Callback<PhxIamTokenResultBean> callback) {
        if (callback == null) {
            PhX.log().e(TAG, "getIamToken callback is null");
            return;
        }
        RequestBody body = getBody(type, docIds);
        IPhxEdmServices service = restClient.create(IPhxEdmServices.class);
        Submit<PhxIamTokenResultBean> submit = service.getIamToken(url, body);
        submit.enqueue(callback);
    }
}
