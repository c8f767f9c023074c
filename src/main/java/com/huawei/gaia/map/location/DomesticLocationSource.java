/*
 * Asynchronous source that reports a Boolean domestic result and can be stopped.
 */
package com.huawei.gaia.map.location;

public interface DomesticLocationSource {

    void locate(Callback<Boolean> callback);

    void stop();

    interface Callback<T> {
        void onResult(T result);
    }
}
