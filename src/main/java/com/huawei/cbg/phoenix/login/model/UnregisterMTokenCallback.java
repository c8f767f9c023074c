/*
 * Turns the result of an MToken deregistration request into a call on the wrapped Phoenix
 * callback. A transport failure or a non-success HTTP status is logged and reported as code 11007
 * with a fixed retry message. A successful status reports success with no payload.
 */
package com.huawei.cbg.phoenix.login.model;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;

/**
 * Network request callback for MToken deregistration.
 */
public final class UnregisterMTokenCallback extends Callback<String> {
    private final com.huawei.cbg.phoenix.callback.Callback callback;

    /**
     * Constructor
     *
     * @param callback Callback
     */
    public UnregisterMTokenCallback(com.huawei.cbg.phoenix.callback.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Submit<String> submit, Throwable e) {
        // 11007: deregistration request failed
        PhX.log().e("phx:login:PxLoginNetwork",
                "errCode:" + 11007 + ",errDetail:" + e.getMessage());
        callback.onFailure(11007, "unregister MToken fail, please try again");
    }

    @Override
    public void onResponse(Submit<String> submit, Response<String> response) {
        // Checks the HTTP status, so a 500 reply takes the 11007 failure path with that status
        // logged rather than counting as deregistered.
        if (!response.isSuccessful()) {
            // 11007: deregistration request failed
            PhX.log().e("phx:login:PxLoginNetwork",
                    "errCode:" + 11007 + ",errDetail:http status " + response.getCode());
            // With a null callback the failure is still logged; only the report is skipped.
            if (callback != null) {
                callback.onFailure(11007, "unregister MToken fail, please try again");
            }
            // Returning here keeps a failed status from also reaching the success report below.
            return;
        }
        PhX.log().d("phx:login:PxLoginNetwork", "unregister MToken success," + response.getBody());
        // Any successful HTTP response is reported as success. The body is only
        // logged.
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
