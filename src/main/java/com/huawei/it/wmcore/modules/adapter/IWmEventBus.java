/*
 * Event bus module contract: senders publish typed events, and subscribers get a LiveData for an
 * event class.
 */
package com.huawei.it.wmcore.modules.adapter;

import androidx.lifecycle.LiveData;

import com.huawei.it.wmcore.modulebus.IWmModule;

public interface IWmEventBus extends IWmModule {
  /**
   * Every payload travels wrapped in an event whose class selects the channel.
   */
  interface Event<T> {
    T getData();
  }

  /**
   * 发送通知事件 @event 通知消息事件
   */
  <T> void send(Event<T> event);

  /**
   * 订阅通知事件 @event 通知消息事件Class
   */
  <T> LiveData<Event<T>> on(Class<? extends Event<T>> event);
}
