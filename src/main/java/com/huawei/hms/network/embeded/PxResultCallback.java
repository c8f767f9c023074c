/*
 * Adapts the HTTP client's Callback into IPxRestClientCb results: each outcome becomes either a
 * value with a null error or a null value with a PxWebServiceException. A non-empty body is passed
 * through as text when the expected type is String and otherwise parsed into responseType. An
 * empty body yields an error carrying the HTTP status code, and transport failures arrive with
 * code -1.
 */
package com.huawei.hms.network.embeded;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.face.network.IPxResponseParse;
import com.huawei.cbg.phoenix.face.network.IPxRestClientCb;
import com.huawei.cbg.phoenix.https.parse.PxResponseParse;
import com.huawei.cbg.phoenix.https.parse.PxWebServiceException;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;
import java.lang.reflect.Type;

public class PxResultCallback<T> extends Callback<T> {
    public static final String LOG_TAG = "phx:core:PxResultCallback";

    public final Type responseType;
    public IPxRestClientCb callback;
    public final String requestTag;
    public IPxResponseParse parser;

    public static Throwable createError(int errorCode, String errorMessage, String detail) {
        return new PxWebServiceException(errorCode, errorMessage, detail);
    }

    public void setParser(IPxResponseParse parser) {
        this.parser = parser;
    }

    public final void reportError(IPxRestClientCb cb, int errorCode, Throwable t) {
        // Web service exceptions pass through unchanged; anything else is wrapped with the given
        // code and its message, or the text "null" when no throwable was given.
        if (t instanceof PxWebServiceException) {
            cb.onResult(null, t);
        } else {
            cb.onResult(null, new PxWebServiceException(errorCode, t == null ? "null" : t.getMessage()));
        }
    }

    public PxResultCallback(IPxRestClientCb cb, Type responseType, String requestTag) {
        this.responseType = responseType;
        this.requestTag = requestTag;
        this.callback = cb;
    }

    @Override
    public void onFailure(Submit<T> call, Throwable t) {
        reportError(callback, -1, t);
    }

    @Override
    public void onResponse(Submit<T> call, Response<T> response) throws IOException {
        if (response != null && response.getBody() != null && !TextUtils.isEmpty(response.getBody().toString())) {
            String data = response.getBody().toString();

            // The check is on the type's text, so String.class, whose text is "class
            // java.lang.String", takes this raw path without parsing.
            if (responseType.toString().contains("java.lang.String")) {
                if (callback != null) {
                    callback.onResult(data, null);
                }

                return;
            }

            try {
                // The default parser is created on first need and kept for later responses.
                if (parser == null) {
                    parser = new PxResponseParse();
                }

                Object result = parser.parse(data, responseType);
                if (callback != null) {
                    callback.onResult(result, null);
                }
            } catch (Throwable t) {
                // Any parse failure, errors included, reaches the callback as code 10002 unless it
                // already is a PxWebServiceException.
                reportError(callback, 10002, t);
            }

            return;
        }

        // A null response reaches no callback and is only logged below.
        if (callback != null && null != response) {
            int code = response.getCode();
            String msg = "response body is null, no data";
            callback.onResult(null, new PxWebServiceException(code, msg, ""));
        }

        PhX.log().e(LOG_TAG, "response body is null, no data" + requestTag);
    }

}
