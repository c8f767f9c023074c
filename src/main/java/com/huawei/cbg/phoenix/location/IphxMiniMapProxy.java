/*
 * Lets a mini map ask its host for permissions by request code and call named script functions.
 */
package com.huawei.cbg.phoenix.location;

import androidx.annotation.Keep;

/**
 * Iphx Mini Map Proxy
 *
 */
@Keep
public interface IphxMiniMapProxy {
  void checkMiniMapPermission(int requestCode);

  void callJs(String name, Object[] args);

  @Deprecated
  void setMiniMapClickListener();
}
