/*
 * Map view for an H5 page. It is observed through the lifecycle, configured from JSON, and told by
 * its host about state saving, low memory and permission results.
 */
package com.huawei.cbg.phoenix.location;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleObserver;

import com.google.gson.JsonObject;

/**
 * Iphx H5 Map View
 *
 */
@Keep
public interface IphxH5MapView extends LifecycleObserver {
  void applyAttrs(JsonObject attrs);

  void onH5MapViewSaveInstanceState(Bundle outState);

  void onH5MapViewLowMemory();

  void onH5MapViewPermissionsDenied();

  void onH5MapViewPermissionsGranted(int requestCode);
}
