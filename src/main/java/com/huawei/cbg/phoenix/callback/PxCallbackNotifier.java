package com.huawei.cbg.phoenix.callback;

import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;

/**
 * {@link Callback} that hands a result, from whatever thread it comes, on to the wrapped callback
 * on the main thread. A null callback hears nothing.
 *
 * @param <T> type of the result
 */
public class PxCallbackNotifier<T> implements Callback<T> {
    private final Callback<T> callback;

    public PxCallbackNotifier(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T t) {
        if (callback != null) {
            PxThreadUtils.runOnUiThread(() -> callback.onSuccess(t));
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (callback != null) {
            PxThreadUtils.runOnUiThread(() -> callback.onFailure(errorCode, errorMessage));
        }
    }
}
