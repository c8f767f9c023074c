/*
 * Entry point of the location module. It keeps the context given at construction and uses it to
 * build every location client. The other two methods build a location-picking intent and an H5 map
 * view from the caller's own arguments.
 */
package com.huawei.cbg.phoenix.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.location.choose.ChooseLocationActivity;
import com.huawei.cbg.phoenix.location.views.H5MapView;

/**
 * The type Phx location.
 *
 */
public class PhxLocation implements ILocaiton {
  /**
   * Wraps the constructor's context. create reads its context field for each new client.
   */
  private final AppContextHolder clientFactory;

  /**
   * Instantiates a new Phx location.
   *
   * @param context  context
   */
  public PhxLocation(Context context) {
    clientFactory = new AppContextHolder(context);
  }

  @Override
  public IPhxLocationClient create(PhxLocationOption option, Callback<PxGeocoderResult> callback) {
    // A missing option or callback gives null instead of a client, so callers must check the
    // result.
    if (callback == null || option == null) {
      return null;
    }
    return new PhxGaiaClient(clientFactory.context, option, callback);
  }

  @Override
  public Intent getChooseLocationIntent(Context context, double latitude, double longitude) {
    Intent intent = new Intent(context, ChooseLocationActivity.class);
    // Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("LATITUDE", latitude);
    intent.putExtra("LONGITUDE", longitude);
    return intent;
  }

  @Override
  public IphxH5MapView getH5MapView(Context context, JsonObject attrs, IphxMiniMapProxy iphxMiniMapProxy) {
    return new H5MapView(context, attrs, iphxMiniMapProxy);
  }
}
