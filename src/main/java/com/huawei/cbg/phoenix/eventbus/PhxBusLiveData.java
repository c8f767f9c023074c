package com.huawei.cbg.phoenix.eventbus;

import androidx.lifecycle.MutableLiveData;

/**
 * One event bus channel. Sticky: a new observer gets the last event sent.
 *
 * @param <T> value type
 */
public class PhxBusLiveData<T> extends MutableLiveData<T> {
}
