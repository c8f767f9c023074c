/*
 * Sends JSON POST requests through a RestClient built for one base URL and returns each call as a
 * PxHttpTask pairing the pending Submit with a PxResultCallback. initNetwork or createRestClient
 * must run first, because every post method reads restClient. Each post first checks connectivity;
 * when offline the callback receives error 10001 at once and the task carries a null Submit.
 * LiveData overloads wrap the LiveData in a PxLiveDataCallback so results reach it through the
 * same callback path.
 */
package com.huawei.hms.network.embeded;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.R;
import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.face.network.IPxHttpTask;
import com.huawei.cbg.phoenix.face.network.IPxNetwork;
import com.huawei.cbg.phoenix.face.network.IPxResponseParse;
import com.huawei.cbg.phoenix.face.network.IPxRestClientCb;
import com.huawei.cbg.phoenix.https.IPxRestClientServices;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;

import java.util.HashMap;

public class PxHttpNetwork<T, V> implements IPxNetwork<T, V> {

    public RestClient restClient;

    public IPxNetwork createRestClient(Context context, String baseUrl, IPxHttpsCookieProcess cookieProcess) {
        restClient = PhX.networkV5().create(baseUrl).build();

        // Returning this lets a caller configure and use the network in one expression.
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public IPxHttpTask postRequest(MutableLiveData<V> liveData, T bodyObject, String requestTag, Class clazz) {
        final PxLiveDataCallback<V> liveDataCb = new PxLiveDataCallback<>(liveData);
        if (rejectIfOffline(liveDataCb)) {
            // The Submit is null because no request was created; the callback has already been
            // told of the failure.
            return new PxHttpTask(null, new PxResultCallback(liveDataCb, clazz, requestTag));
        }

        String bodyContent = toJson(bodyObject);
        IPxRestClientServices service = createServices();

        HashMap<String, String> headers = new HashMap();
        // The overloads without a header map always send needCookie=true; the header overloads
        // send only the map the caller passes.
        headers.put("needCookie", "true");
        Submit<String> submit = service.postWithHeader(requestTag, headers, bodyContent);

        // clazz becomes the type the response body is parsed into.
        return new PxHttpTask(submit, new PxResultCallback(liveDataCb, clazz, requestTag));
    }

    @SuppressWarnings("unchecked")
    @Override
    public IPxHttpTask postRequestWithHeader(MutableLiveData<V> liveData, T bodyObject, HashMap<String, String> headers,
                              String requestTag, Class clazz) {
        final PxLiveDataCallback<V> liveDataCb = new PxLiveDataCallback<>(liveData);
        if (rejectIfOffline(liveDataCb)) {
            return new PxHttpTask(null, new PxResultCallback(liveDataCb, clazz, requestTag));
        }

        String bodyContent = toJson(bodyObject);

        IPxRestClientServices service = createServices();

        Submit<String> submit = service.postWithHeader(requestTag, headers, bodyContent);

        return new PxHttpTask(submit, new PxResultCallback(liveDataCb, clazz, requestTag));
    }

    public final IPxRestClientServices createServices() {
        // Creates a fresh service proxy from restClient on each call.
        return restClient.create(IPxRestClientServices.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public IPxHttpTask postRequest(IPxRestClientCb cb, T bodyObject, String requestTag, Class clazz) {
        if (rejectIfOffline(cb)) {
            return new PxHttpTask(null, new PxResultCallback(cb, clazz, requestTag));
        }

        String bodyContent = toJson(bodyObject);

        IPxRestClientServices service = createServices();

        HashMap<String, String> headers = new HashMap();
        headers.put("needCookie", "true");
        Submit<String> submit = service.postWithHeader(requestTag, headers, bodyContent);

        return new PxHttpTask(submit, new PxResultCallback(cb, clazz, requestTag));
    }

    @SuppressWarnings("unchecked")
    @Override
    public IPxHttpTask postRequestWithHeader(IPxRestClientCb cb, T bodyObject, HashMap<String, String> headers, String requestTag,
                                             Class clazz) {
        if (rejectIfOffline(cb)) {
            return new PxHttpTask(null, new PxResultCallback(cb, clazz, requestTag));
        }

        String bodyContent = toJson(bodyObject);

        IPxRestClientServices service = createServices();
        Submit<String> submit = service.postWithHeader(requestTag, headers, bodyContent);

        return new PxHttpTask(submit, new PxResultCallback(cb, clazz, requestTag));
    }

    @Override
    public void setResponseParse(IPxResponseParse parse) {
    }

    @Override
    public void initNetwork(Context context, String baseUrl, IPxHttpsCookieProcess cookieProcess) {
        createRestClient(context, baseUrl, cookieProcess);
    }

    public final String toJson(T bodyObject) {
        // A null body is sent as an empty string rather than the JSON text null.
        if (bodyObject == null) {
            return "";
        }

        Gson gson = new Gson();

        // Serialising with the runtime class rather than T includes fields declared by subclasses
        // of the declared body type.
        return gson.toJson(bodyObject, bodyObject.getClass());
    }

    public final boolean rejectIfOffline(IPxRestClientCb<V> cb) {
        Context context = PhX.getApplicationContext();
        // Without an application context the check is skipped and the request goes ahead; the same
        // localized text is used as both message and detail.
        if (context != null && !PxNetworkUtils.hasInternet(context)) {
            String msg = context.getString(R.string.px_no_network);
            cb.onResult(null, PxResultCallback.createError(10001, msg, msg));

            return true;
        }

        return false;
    }

}
