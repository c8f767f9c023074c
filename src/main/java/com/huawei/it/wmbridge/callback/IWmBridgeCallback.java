/*
 * Callback contract for a bridge call: success that completes or leaves the call open, failure
 * with a WmError, integer progress, completion, and a listener hook that receives data with a
 * string ValueCallback.
 */
package com.huawei.it.wmbridge.callback;

import android.webkit.ValueCallback;

import com.huawei.it.wmcore.beans.WmError;

public interface IWmBridgeCallback {
    void onSuccess(Object data);

    void onSuccessWithoutComplete(Object data);

    void onFailure(WmError error);

    void onProgress(int progress);

    void onComplete();

    boolean callbackListener(final Object data, final ValueCallback<String> callback);
}
