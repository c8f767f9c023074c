package com.huawei.cbg.phoenix.callback;

/**
 * {@link Callback} that also hears the progress of a transfer.
 *
 * @param <T> type of the result
 */
public interface ProgressCallback<T> extends Callback<T> {
    /**
     * @param progress percent done, 0 to 100
     */
    void onProgress(int progress);
}
