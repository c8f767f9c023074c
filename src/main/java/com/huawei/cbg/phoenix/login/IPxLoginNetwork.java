package com.huawei.cbg.phoenix.login;

import android.content.Context;

import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;

/**
 * The sign-in requests, on a client for the sign-in host.
 *
 * @param <T> type of the sign-in result
 */
public interface IPxLoginNetwork<T> {
    /**
     * Points the requests at the service URL.
     */
    IPxLoginNetwork init(Context context, String serviceUrl, IPxHttpsCookieProcess cookieProcess);
}
