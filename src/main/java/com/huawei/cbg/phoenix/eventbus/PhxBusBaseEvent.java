package com.huawei.cbg.phoenix.eventbus;

import com.huawei.cbg.phoenix.modules.IPhxEventBus;

/**
 * Base of the bus events: carries its payload.
 *
 * @param <T> payload type
 */
public class PhxBusBaseEvent<T> implements IPhxEventBus.Event<T> {
    private final T data;

    public PhxBusBaseEvent(T data) {
        this.data = data;
    }

    @Override
    public T getData() {
        return data;
    }
}
