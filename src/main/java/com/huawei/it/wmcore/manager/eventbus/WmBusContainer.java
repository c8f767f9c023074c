/*
 * Process-wide registry that maps a channel name to the MutableLiveData carrying that channel's
 * events. The bus implementation looks a channel up here and registers a new one when the lookup
 * finds nothing.
 */
package com.huawei.it.wmcore.manager.eventbus;

import androidx.lifecycle.MutableLiveData;

import com.huawei.it.wmcore.modules.adapter.IWmEventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WmBusContainer<T> {

  /**
   * One shared instance serves every payload type, so channels of different T sit in the same map.
   */
  private static WmBusContainer busContainer = new WmBusContainer();
  private Map<String, MutableLiveData<IWmEventBus.Event<T>>> busEvents = new ConcurrentHashMap<>();

  private WmBusContainer() {}

  public static WmBusContainer getInstance() {
    return busContainer;
  }

  /**
   * Returns null for a name that was never registered.
   */
  public MutableLiveData<IWmEventBus.Event<T>> getChannel(String channelName) {
    return busEvents.get(channelName);
  }

  /**
   * Replaces any channel already stored under the same name.
   */
  public void registerEvent(String channelName, MutableLiveData<IWmEventBus.Event<T>> liveData) {
    busEvents.put(channelName, liveData);
  }
}
