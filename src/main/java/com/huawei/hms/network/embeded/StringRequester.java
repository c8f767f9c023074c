/*
 * Fetches a value by key through a RequestCallback, and stores a value under a key.
 */
package com.huawei.hms.network.embeded;

public interface StringRequester {
    void fetchValue(String key, RequestCallback callback);
    void storeValue(String key, String value);
}
