/*
 * Times each request and reports it to the tracker as a "_phx_network" event with url, method,
 * either the response code or the exception, and the duration in ms. When PhX.tracker() gives
 * null, the request passes on untouched and nothing is measured.
 */
package com.huawei.cbg.phoenix.https.interceptor;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.modules.IPhxTrack;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports each request (URL, method, code or error, time taken) as a "_phx_network" event to the
 * tracker when one is registered.
 */
public class PhxTrackerInterceptor extends Interceptor {
    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        IPhxTrack tracker = PhX.tracker();
        Request request = chain.request();
        if (tracker == null) {
            return chain.proceed(request);
        }
        long start = System.currentTimeMillis();
        // LinkedHashMap keeps the keys in insertion order: url, method, then code or error, then
        // duration.
        Map<String, String> event = new LinkedHashMap<>();
        event.put("url", request.getUrl());
        event.put("method", request.getMethod());
        try {
            Response<ResponseBody> response = chain.proceed(request);
            event.put("code", String.valueOf(response.getCode()));
            return response;
        } catch (IOException e) {
            event.put("error", e.getClass().getSimpleName() + ": " + e.getMessage());
            throw e;
        } finally {
            // The finally block runs on success and on failure, after the outcome key is set, so
            // every reported event has a duration; a start of 1000 and an end of 1250 gives "250".
            event.put("duration", String.valueOf(System.currentTimeMillis() - start));
            tracker.event("_phx_network", event);
        }
    }
}
