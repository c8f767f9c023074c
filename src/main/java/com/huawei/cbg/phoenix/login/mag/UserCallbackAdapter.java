/*
 * Wraps a raw Callback so it can be passed where a Callback of PxUser is required, forwarding
 * failures and successes unchanged.
 */
package com.huawei.cbg.phoenix.login.mag;

import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.modules.IPhxAccount;

/**
 * @desc user login callback adapter
 */
public final class UserCallbackAdapter implements Callback<IPhxAccount.PxUser> {
    public final Callback callback;

    public UserCallbackAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        callback.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onSuccess(IPhxAccount.PxUser result) {
        IPhxAccount.PxUser pxUser = result;
        callback.onSuccess(pxUser);
    }
}
