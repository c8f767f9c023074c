/*
 * Base for bus events that carries one payload, fixed at construction and returned by getData;
 * subclasses only choose the payload type.
 */
package com.huawei.it.wmcore.manager.eventbus;

import com.huawei.it.wmcore.modules.adapter.IWmEventBus;

public abstract class WmBaseBusEvent<T> implements IWmEventBus.Event<T> {
  private final T data;

  public WmBaseBusEvent(T data) {
    this.data = data;
  }

  public T getData() {
    return data;
  }
}
