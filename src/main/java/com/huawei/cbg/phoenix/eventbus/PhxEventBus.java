/*
 * Event bus that gives each event class name one LiveData channel, held in the shared
 * PhxBusContainer. Both on() and send() go through getLiveData, which creates and registers a
 * channel the first time a name is seen and reuses it after that. bindCustomLiveData only takes
 * effect if it is called before the first on() or send() for that event class, because the chosen
 * LiveData subclass is read only when a channel is created. send() sets the event on its channel
 * and then, unless it is a LoginEvent, forwards the event data as text to mini apps when the
 * IPhxMiniEvents module is present.
 */
package com.huawei.cbg.phoenix.eventbus;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.PxLiveDataUtils;
import com.huawei.cbg.phoenix.events.LoginEvent;
import com.huawei.cbg.phoenix.modules.IPhxEventBus;
import com.huawei.cbg.phoenix.modules.IPhxMiniEvents;

import java.util.HashMap;

/**
 * 通过LiveData实现的事件总线
 */
public class PhxEventBus implements IPhxEventBus {
    private static final String TAG = "phx:core:PhxEventBus";

    /**
     * Maps an event class name to the LiveData subclass used for its channel; a plain HashMap with
     * no synchronization.
     */
    private HashMap<String, Class<? extends PhxBusLiveData>> clsMap = new HashMap<>();

    public PhxEventBus(Context context) {

    }

    @SuppressWarnings("unchecked")
    private <T> PhxBusLiveData<Event<T>> getLiveData(String eventClassName) {
        PhxBusLiveData<Event<T>> result =
            PhxBusContainer.getInstance().getChannel(eventClassName);
        // No channel yet: build one from the bound subclass, or a plain PhxBusLiveData if none was
        // bound or its creation fails.
        if (result == null) {
            Class<? extends PhxBusLiveData> liveDataCls = clsMap.get(eventClassName);
            if (liveDataCls != null) {
                try {
                    result = liveDataCls.newInstance();
                } catch (IllegalAccessException | InstantiationException e) {
                    PhX.log()
                        .e(TAG, "LiveData newInstance fail，Please check register liveData type!");
                    result = new PhxBusLiveData<>();
                }
            } else {
                result = new PhxBusLiveData<Event<T>>();
            }
            // Registering the new channel makes every later on() or send() with this name share
            // the same instance.
            PhxBusContainer.getInstance().registerEvent(eventClassName, result);
        }
        return result;
    }

    @Override
    public <T> void bindCustomLiveData(Class<? extends Event<T>> eventCls,
                                       Class<? extends PhxBusLiveData> liveDataCls) {
        clsMap.put(eventCls.getName(), liveDataCls);
    }

    @Override
    public <T> LiveData<Event<T>> on(Class<? extends Event<T>> eventClass) {
        return getLiveData(eventClass.getName());
    }

    @Override
    public <T> void send(Event<T> ev) {
        // Keyed on the runtime class of ev, so an event subclass goes to its own channel, not its
        // parent's. The local channel is updated before the LoginEvent check, so login events
        // still reach on() observers.
        PxLiveDataUtils.setValue(getLiveData(ev.getClass().getName()), ev);
        if (ev instanceof LoginEvent) {
            //不往小程序发登录消息
            PhX.log().w(TAG, "ignore login event.");
            return;
        }
        // Null data is forwarded to mini apps as an empty string; otherwise its toString() text is
        // sent.
        String content = ev.getData() != null ? ev.getData().toString() : "";
        IPhxMiniEvents miniEvents = PhX.module(IPhxMiniEvents.class);
        if (miniEvents != null) {
            miniEvents.sendToMiniApps(content);
        }
    }
}
