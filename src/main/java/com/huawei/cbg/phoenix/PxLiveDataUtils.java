package com.huawei.cbg.phoenix;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * Sets a LiveData value from any thread: directly on the main thread, posted otherwise.
 */
public final class PxLiveDataUtils {
    private PxLiveDataUtils() {
    }

    public static <T> void setValue(MutableLiveData<T> liveData, T value) {
        if (liveData == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
