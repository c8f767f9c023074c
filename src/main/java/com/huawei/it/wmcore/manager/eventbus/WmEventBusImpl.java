/*
 * Event bus built on LiveData, with one channel per event class, keyed by the class's fully
 * qualified name. Subscribers and senders both reach the channel through getLiveData, which
 * creates it on first use. Since LiveData keeps its latest value, an observer that subscribes
 * after a send still receives the last event.
 */
package com.huawei.it.wmcore.manager.eventbus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.it.wmcore.modules.adapter.IWmEventBus;
import com.huawei.it.wmcore.utils.WmThreadUtil;

public class WmEventBusImpl implements IWmEventBus {

  private <T> MutableLiveData<Event<T>> getLiveData(String key) {
    // The get-then-register sequence is not atomic on its own, so the lock keeps two threads from
    // creating separate LiveData objects for one key.
    synchronized (WmEventBusImpl.class) {
      MutableLiveData<Event<T>> liveData = WmBusContainer.getInstance().getChannel(key);
      if (liveData == null) {
        liveData = new MutableLiveData<>();
        WmBusContainer.getInstance().registerEvent(key, liveData);
      }
      return liveData;
    }
  }

  @Override
  public <T> LiveData<Event<T>> on(Class<? extends Event<T>> eventType) {
    return getLiveData(eventType.getName());
  }

  @Override
  public <T> void send(Event<T> event) {
    // The key is the runtime class: sending a WmPkgEvent reaches on(WmPkgEvent.class), but not
    // observers of a superclass.
    MutableLiveData<Event<T>> liveData = getLiveData(event.getClass().getName());
    // LiveData.setValue must run on the main thread, so the update is posted through the UI-thread
    // helper.
    WmThreadUtil.runOnUiThread(() -> liveData.setValue(event));
  }

  @Override
  public void destroy() {}

  @Override
  public boolean canDestroy() {
    // Returning false means WmModuleLoader refuses to unregister the bus once it has been
    // instantiated.
    return false;
  }
}
