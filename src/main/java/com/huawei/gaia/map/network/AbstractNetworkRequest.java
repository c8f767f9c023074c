/*
 * Shared base for network back ends that turns raw string replies into typed results. The public
 * get and post methods time each call, take a log tag from the params map, and hand the transport
 * work to the four abstract getAsync, getSync, postAsync and postSync methods that subclasses
 * implement. Async replies pass through deliver, which parses them with the shared ResponseParser
 * and posts either the result or a WebServiceException to the caller's callback on the UI thread.
 * Sync replies pass through parseResponse, which returns the parsed object or null.
 */
package com.huawei.gaia.map.network;

import android.text.TextUtils;

import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.ThreadUtils;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 网络请求基类
 */
public abstract class AbstractNetworkRequest implements NetworkRequest {
    private static final String TAG = "GaiaMap-sdk";

    /**
     * Built with no default key, so ResponseEnvelope.fromJson falls back to looking up a key from
     * the target type itself.
     */
    protected final ResponseParser parser = new ResponseParser();

    @Override
    public final void get(final String url, final Map<String, String> params, final Map<String, String> headers,
            final Type type, final Callback callback) {
        final long startTime = System.currentTimeMillis();
        final String tag = getTag(params);
        // Exceptions thrown while starting the request reach the callback directly on the calling
        // thread, not through deliver, so they are neither wrapped nor moved to the UI thread.
        try {
            getAsync(url, params, headers, new Callback<String>() {
                @Override
                public void onResult(Throwable throwable, String result) {
                    // Elapsed time runs from the call until the transport's reply and is logged
                    // before parsing starts.
                    Logger.i(TAG, tag + " time:" + (System.currentTimeMillis() - startTime));
                    deliver(AbstractNetworkRequest.this, tag, type, callback, result, throwable);
                }
            });
        } catch (Exception e) {
            reportError(tag, e, callback);
        }
    }

    @Override
    public final void post(final String url, final Map<String, String> params, final String body, final Type type,
            final Callback callback) {
        final long startTime = System.currentTimeMillis();
        final String tag = getTag(params);
        try {
            postAsync(url, params, body, new Callback<String>() {
                @Override
                public void onResult(Throwable throwable, String result) {
                    Logger.i(TAG, tag + " time:" + (System.currentTimeMillis() - startTime));
                    deliver(AbstractNetworkRequest.this, tag, type, callback, result, throwable);
                }
            });
        } catch (Exception e) {
            reportError(tag, e, callback);
        }
    }

    /**
     * Returns the params' "tag" entry, or an empty string when params is null or empty; a
     * non-empty map without that key yields null.
     */
    public String getTag(Map<String, String> params) {
        return params != null && !params.isEmpty() ? params.get(HEADER_TAG) : "";
    }

    public abstract void getAsync(String aUrl, Map<String, String> aParams, Map<String, String> aHeaders,
            Callback<String> callback);

    public abstract String getSync(String aUrl, Map<String, String> aParams, Map<String, String> aHeaders);

    public abstract String postSync(String aUrl, Map<String, String> aParams, String aBody);

    public abstract void postAsync(String aUrl, Map<String, String> aParams, String aBody, Callback<String> callback);

    private void reportError(String tag, Exception e, Callback callback) {
        Logger.w(TAG, tag + " fail:" + e);
        if (callback != null) {
            callback.onResult(e, null);
        }
    }

    /**
     * Without a callback the outcome is only logged. A transport error or an empty body ends as a
     * failure; otherwise the body is parsed, and a parse error also ends as a failure. Failures
     * that are not already WebServiceException are wrapped with the body as message, and every
     * callback call is posted to the UI thread.
     */
    private <T> void deliver(final AbstractNetworkRequest abstractNetworkRequest, final String tag, final Type type,
            final Callback callback, final String fullBody, final Throwable error) {
        if (callback != null) {
            if (error != null || TextUtils.isEmpty(fullBody)) {
                // request fail
                Logger.w(TAG, tag + " fail:" + error + "|" + fullBody);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (error instanceof WebServiceException) {
                            callback.onResult(error, null);
                        } else {
                            callback.onResult(new WebServiceException(fullBody, error), null);
                        }
                    }
                });
            } else {
                // request success
                try {
                    final T result = (T) abstractNetworkRequest.parser.parse(type, fullBody);
                    // Logs the parsed object, but falls back to the raw body when the object is
                    // null or, for String results, when its text is "null".
                    Logger.i(TAG, tag + " success:"
                            + (result != null && (!"null".equalsIgnoreCase(result.toString()) || type != String.class)
                            ? result : fullBody));
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(null, result);
                        }
                    });
                } catch (Exception e) {
                    Logger.w(TAG, tag + " fail:" + fullBody);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(e instanceof WebServiceException ? e
                                    : new WebServiceException(fullBody, e), null);
                        }
                    });
                }
            }
        } else {
            Logger.i(TAG, tag + " result:" + fullBody + "|" + error);
        }
    }

    @Override
    public final <T> T get(String url, Map<String, String> params, Map<String, String> headers, Type type) {
        String tag = getTag(params);
        long startTime = System.currentTimeMillis();
        // Blocks the calling thread until the subclass returns the whole body.
        String fullBody = getSync(url, params, headers);
        T result = parseResponse(tag, type, fullBody);
        Logger.i(TAG, tag + " time:" + (System.currentTimeMillis() - startTime));
        return result;
    }

    @Override
    public final <T> T post(String url, Map<String, String> params, String body, Type type) {
        String tag = getTag(params);
        long startTime = System.currentTimeMillis();
        String fullBody = postSync(url, params, body);
        T result = parseResponse(tag, type, fullBody);
        Logger.i(TAG, tag + " time:" + (System.currentTimeMillis() - startTime));
        return result;
    }

    /**
     * Returns null for a null or empty body and for any parse failure, service errors included,
     * which are only logged; a null return covers all of these cases.
     */
    private <T> T parseResponse(String tag, Type type, String fullBody) {
        if (!TextUtils.isEmpty(fullBody)) {
            try {
                T result = (T) parser.parse(type, fullBody);
                Logger.i(TAG, tag + " success:"
                        + (result != null && (!"null".equalsIgnoreCase(result.toString()) || type != String.class)
                        ? result : fullBody));
                return result;
            } catch (Exception e) {
                Logger.w(TAG, tag + " fail:" + e + "|" + fullBody);
                return null;
            }
        } else {
            return null;
        }
    }
}
