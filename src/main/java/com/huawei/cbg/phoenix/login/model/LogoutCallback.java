/*
 * Turns the result of a logout request into a call on the wrapped Phoenix callback. A transport
 * failure is logged and reported as code 11007. Any response, whatever its HTTP status, first
 * clears cookies, the cached suid and both stored cookie-expiry values, then reports success with
 * no payload.
 */
package com.huawei.cbg.phoenix.login.model;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;

/**
 * Network request callback for logout.
 */
public final class LogoutCallback extends Callback<String> {
    private final com.huawei.cbg.phoenix.callback.Callback callback;

    /**
     * Constructor
     *
     * @param callback Callback
     */
    public LogoutCallback(com.huawei.cbg.phoenix.callback.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Submit<String> submit, Throwable e) {
        // 11007: logout request failed
        PhX.log().e("phx:login:PxLoginNetwork", "errCode:" + 11007 + ",errDetail:" + e.getMessage());
        callback.onFailure(11007, "logout fail, please try again");
    }

    @Override
    public void onResponse(Submit<String> submit, Response<String> response) throws IOException {
        PhX.log().d("phx:login:PxLoginNetwork", "logout success," + response.getBody());
        // Clearing happens before the callback runs, so the caller sees the session already reset.
        CookieUtils.removeAllCookie();
        LoginHelper.clearSuid();
        PxSharedPreferences.put("_cookieExpiredDateTime", "");
        PxSharedPreferences.put("_cookieExpiredDateTime_null", "");
        // With a null callback the session is still cleared; only the report is skipped.
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
