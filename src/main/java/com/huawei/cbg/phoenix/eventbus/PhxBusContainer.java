package com.huawei.cbg.phoenix.eventbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the event bus channels, keyed by event class name.
 */
public final class PhxBusContainer {
    private static final PhxBusContainer INSTANCE = new PhxBusContainer();

    private final Map<String, PhxBusLiveData<?>> channels = new ConcurrentHashMap<>();

    private PhxBusContainer() {
    }

    public static PhxBusContainer getInstance() {
        return INSTANCE;
    }

    /**
     * The channel registered under the name, or null.
     */
    @SuppressWarnings("unchecked")
    public <T> PhxBusLiveData<T> getChannel(String name) {
        return (PhxBusLiveData<T>) channels.get(name);
    }

    public void registerEvent(String name, PhxBusLiveData<?> liveData) {
        channels.put(name, liveData);
    }
}
