/*
 * Fetches and deletes the device push token through a PhX push helper and reports each outcome on
 * the core callback. Each call builds a fresh helper on the application context, so no state is
 * kept between calls.
 */
package com.huawei.it.wmadapter.modules;

import android.app.Activity;

import com.huawei.cbg.phoenix.push.PhxHuaweiPush;
import com.huawei.cbg.phoenix.push.PhxPushCallback;
import com.huawei.cbg.phoenix.push.PhxPushResponse;
import com.huawei.it.wmadapter.constant.WmAdapterError;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmPushToken;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.modules.adapter.IWmPush;

public class WmPushImpl implements IWmPush {
    private static final String TAG = "wema:adapter:WmPushImpl";

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getPushToken(Activity activity, IWmCallBack<WmPushToken> callback) {
        // initPush takes the activity as well as the context; the token is read from the helper
        // after init responds, not from the response object.
        PhxHuaweiPush push = new PhxHuaweiPush(WmCore.getApplicationContext());
        push.initPush(activity, new PhxPushCallback() {
            @Override
            public void onResponse(PhxPushResponse response) {
                WmPushToken wmPushToken = new WmPushToken();
                wmPushToken.setToken(push.getToken());
                if (callback != null) {
                    callback.onSuccess(wmPushToken);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (callback != null) {
                    // Failures carry GET_PUSH_TOKEN_FAILED with the throwable's plain message;
                    // with a null callback the outcome is dropped.
                    callback.onFailure(WmError.create(WmAdapterError.GET_PUSH_TOKEN_FAILED, e.getMessage()));
                }
            }
        });
    }

    @Override
    public void removePushToken(IWmCallBack<Void> callback) {
        PhxHuaweiPush push = new PhxHuaweiPush(WmCore.getApplicationContext());
        // Deletion runs on a new helper instance and does not use any helper that getPushToken
        // created.
        push.deleteToken(new PhxPushCallback() {
            @Override
            public void onResponse(PhxPushResponse response) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (callback != null) {
                    callback.onFailure(WmError.create(WmAdapterError.REMOVE_PUSH_TOKEN_FAILED, e.getMessage()));
                }
            }
        });
    }
}
