/*
 * Receives the result of the remote mtoken unregister sent during logout; both outcomes are only
 * logged, so local logout cleanup does not wait for it or depend on it.
 */
package com.huawei.cbg.phoenix.login.mag;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;

/**
 * @desc callback for unregister mtoken
 */
public final class UnregisterMTokenCallback implements Callback<Void> {
    /**
     * Uses PhxSSOAccount's tag so these lines appear with the logout logs.
     */
    private static final String TAG = "phx" + ":login:" + "PhxSSOAccount";

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        PhX.log().e(TAG, "Unregister MToken failure, errorMsg = " + errorMessage);
    }

    @Override
    public void onSuccess(Void result) {
        PhX.log().e(TAG, "Unregister MToken success.");
    }
}
