package com.huawei.gaia.map.location;

public interface LocationSource2 {

    /**
     * Results reach the callback as a domestic flag, or null when it could not be determined.
     */
    void locate(Callback2<Boolean> callback);

    void stop();

    interface Callback2<T> {
        void onResult(T result);
    }
}
