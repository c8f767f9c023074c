package com.huawei.safebrowser.activity;

/**
 * Told when the browser history has been cleared.
 */
public interface ClearHistoryListener {
    void onHistoryCleared();
}
