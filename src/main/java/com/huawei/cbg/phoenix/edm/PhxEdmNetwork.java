/*
 * Sends management requests over a held HTTP client and maps JSON replies to success or failure
 * callbacks. submitRequest sets a JSON content type, the IAM token as Authorization, and an
 * X-HIC-Info header with the app id. It hands these and the URL to createRequest, then enqueues
 * the call asynchronously with the caller's callback. handleResponse is the static partner that
 * reads a reply's body and sends its status and message to an IPhxEdmDelAndDesCallback.
 */
package com.huawei.cbg.phoenix.edm;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.PhxEdm;
import com.huawei.cbg.phoenix.edm3.manager.bean.PhxEdmManagerRequestBean;
import com.huawei.cbg.phoenix.edm3.manager.callback.IPhxEdmDelAndDesCallback;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:edm networkBase<br>
 */
public class PhxEdmNetwork {
    public final HttpClient httpClient;

    public PhxEdmNetwork(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Builds a fresh client on each call and adds every map entry as a header, with null values
     * passed through null2String. The map must not be null.
     */
    public static Request.Builder createRequestBuilder(HashMap<String, String> header) {
        HttpClient buildClient = PhX.networkV5().buildClient().build();
        Request.Builder builder = buildClient.newRequest();
        Set<Map.Entry<String, String>> set = header.entrySet();
        for (final Map.Entry<String, String> entry : set) {
            builder.addHeader(entry.getKey(), PxStringUtils.null2String(entry.getValue()));
        }
        return builder;
    }

    public Request createRequest(HashMap<String, String> header, String url) {
        throw null;
    }

    /**
     * If any argument is null, the method logs and returns without calling the callback. A non-2xx
     * reply is still parsed, from its error body, so server-side status and message reach the
     * callback. For {"status":403,"message":"x"} it calls onFailure(403, "x"). A missing status or
     * message field, or a read error, gives onFailure(-1, "exception" plus the error text).
     */
    public static void handleResponse(Submit<ResponseBody> submit, Response response, IPhxEdmDelAndDesCallback delAndDesCallback) {
        if (submit == null || response == null || delAndDesCallback == null) {
            PhX.log().e("phx:edm:PhxEdmNetwork", "submit,respone,callback one is null");
            return;
        }
        try {
            String result = (response.isSuccessful() ? (ResponseBody) response.getBody() : response.getErrorBody()).string();
            PhX.log().i("phx:edm:PhxEdmNetwork", "success result : " + result);
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.getInt("status");
            String message = jsonObject.getString("message");
            if (status != 200) {
                PhX.log().e("phx:edm:PhxEdmNetwork", "fail, code is not success");
                delAndDesCallback.onFailure(status, message);
            } else {
                delAndDesCallback.onSuccess(message);
            }
        } catch (IOException | JSONException e) {
            PhX.log().e("phx:edm:PhxEdmNetwork", e.getMessage());
            delAndDesCallback.onFailure(-1, "exception" + e.getMessage());
        }
    }

    public final Submit<ResponseBody> submitRequest(
            PhxEdmManagerRequestBean param, Callback callback) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Authorization", param.getIamToken());
        try {
            // If building the JSON fails, the error is logged and the request goes out without
            // X-HIC-Info.
            headerMap.put("X-HIC-Info",
                    new org.json.JSONObject()
                            .put("appid", PhxEdm.getInstance().getAppId()).toString());
        } catch (JSONException e) {
            PhX.log().e("phx:edm:PhxEdmNetwork", e.getMessage());
        }
        Request request = createRequest(headerMap, param.getUrl());
        Submit<ResponseBody> submit = httpClient.newSubmit(request);
        // enqueue runs the call asynchronously and reports to callback. The Submit is returned so
        // the caller keeps a handle on the call in flight.
        submit.enqueue(callback);
        return submit;
    }
}
