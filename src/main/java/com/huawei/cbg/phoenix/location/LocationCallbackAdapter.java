/*
 * Forwards a location provider's result to the client's callback. A failure is passed on with its
 * code and reason. A fix is copied into a PxGeocoderResult, and a detailed PxAddress is added only
 * when the client's option asks for it. Both paths clear the client's locationStarted flag before
 * reporting.
 */
package com.huawei.cbg.phoenix.location;

import com.huawei.gaia.map.base.location.LocationProvider;
import com.huawei.gaia.map.base.model.GaiaLocation;

/**
 * The type Location callback adapter.
 *
 */
public final class LocationCallbackAdapter implements LocationProvider.OnLocationListener {
  /**
   * The client whose callback, option and locationStarted flag are read and written by both
   * listener methods.
   */
  public final PhxGaiaClient client;

  /**
   * Instantiates a new Location callback adapter.
   *
   * @param phxGaiaClient the location client
   */
  public LocationCallbackAdapter(PhxGaiaClient phxGaiaClient) {
    this.client = phxGaiaClient;
  }

  @Override
  public final void onLocationFailed(int code, String reason) {
    // The flag is cleared before the callback, so the client already reads as not started while
    // the callback runs.
    this.client.locationStarted = false;
    this.client.callback.onFailure(code, reason);
  }

  @Override
  public final void onReceiveLocation(GaiaLocation location) {
    this.client.locationStarted = false;
    // Only a non-null location counts as a fix. Anything else reports
    // failure code 12002.
    if (location != null) {
      PxGeocoderResult result = new PxGeocoderResult();
      result.setLatitude(location.getLatitude());
      result.setLongitude(location.getLongitude());
      result.setFormattedAddress(location.getAddress());
      if (this.client.option.isNeedAddress()) {
        PxAddress address = new PxAddress();
        address.setCountry(location.getCountry());
        address.setProvince(location.getProvince());
        address.setCity(location.getCity());
        address.setStreet(location.getStreet());
        address.setDistrict(location.getDistrict());
        // Accuracy goes into the distance field and direction into the direction field, each as
        // its String.valueOf text.
        address.setDistance(String.valueOf(location.getAccuracy()));
        address.setDirection(String.valueOf(location.getDirection()));
        result.setAddress(address);
      }
      this.client.callback.onSuccess(result);
    } else {
      this.client.callback.onFailure(12002, "location failed");
    }
  }
}
