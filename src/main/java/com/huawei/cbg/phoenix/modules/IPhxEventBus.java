package com.huawei.cbg.phoenix.modules;

import androidx.lifecycle.LiveData;

import com.huawei.cbg.phoenix.eventbus.PhxBusLiveData;

/**
 * Event bus module: one channel per event class, observed as LiveData.
 */
public interface IPhxEventBus extends IPhxModule {
    /**
     * Uses the given LiveData type for the channel of an event class not yet used.
     */
    <T> void bindCustomLiveData(Class<? extends Event<T>> eventCls, Class<? extends PhxBusLiveData> liveDataCls);

    /**
     * The channel of an event class.
     */
    <T> LiveData<Event<T>> on(Class<? extends Event<T>> eventClass);

    /**
     * Posts an event to the channel of its class.
     */
    <T> void send(Event<T> ev);

    /**
     * An event with its payload.
     *
     * @param <T> payload type
     */
    interface Event<T> {
        T getData();
    }
}
