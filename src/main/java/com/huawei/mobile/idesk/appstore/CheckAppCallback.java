package com.huawei.mobile.idesk.appstore;

/**
 * Told the app store's answer to an app check.
 */
public interface CheckAppCallback {
    /**
     * @param application the store's current version of the app
     */
    void onSuccess(StoreApp application);

    void onFail(String errorMsg);
}
