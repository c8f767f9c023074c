package com.huawei.cbg.phoenix.location;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.modules.IPhxModule;

/**
 * Location module interface.
 *
 */
@Keep
public interface ILocaiton extends IPhxModule {
  /**
   * create location client.
   *
   * @param option location option
   * @param callback   result callback
   *
   * @return PhxGaiaClient
   */
  IPhxLocationClient create(PhxLocationOption option, Callback<PxGeocoderResult> callback);

  /**
   * get choose location intent.
   *
   * @param context   activity
   * @param latitude  la latitude
   * @param longitude longitude
   *
   * @return Intent
   */
  Intent getChooseLocationIntent(Context context, double latitude, double longitude);

  /**
   * get h5 map view.
   *
   * @param context         ctx
   * @param attrs           attrs
   * @param iphxMiniMapProxy proxy
   *
   * @return IphxH5MapView
   */
  IphxH5MapView getH5MapView(Context context, JsonObject attrs, IphxMiniMapProxy iphxMiniMapProxy);
}
