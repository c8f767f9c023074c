/*
 * Bus event whose payload is a package load state, so it has its own channel.
 */
package com.huawei.it.wmcore.manager.eventbus;

public class WmPkgEvent extends WmBaseBusEvent<WmPkgLoadState> {
  public WmPkgEvent(WmPkgLoadState data) {
    super(data);
  }
}
