/*
 * Callback that reports progress as an int value.
 */
package com.huawei.it.wmcore.callback;

public interface IWmProgress {
    void onProgress(int progress);
}
