/*
 * Passes a Boolean result to the verify activity; either outcome first calls hideLoading, then
 * failure shows the message as a toast plus "errorCode:…,errorMessage:…" text, and success shows
 * "onSuccess:" with the value.
 */
package com.huawei.cbg.phoenix.login.ui;

import com.huawei.cbg.phoenix.callback.Callback;

public final class LoginVerifyCallback implements Callback<Boolean> {
    /**
     * {@link PhxSFLoginVerifyActivity} 当前activity
     */
    public final PhxSFLoginVerifyActivity activity;

    public LoginVerifyCallback(PhxSFLoginVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.hideLoading();
        PhxSFLoginVerifyActivity.showToast(activity, errorMessage);
        activity.showErrorMessage("errorCode:" + errorCode + "," + "errorMessage:" + errorMessage);
    }

    @Override
    public void onSuccess(Boolean isSuccess) {
        activity.hideLoading();
        activity.showErrorMessage("onSuccess:" + isSuccess);
    }
}
