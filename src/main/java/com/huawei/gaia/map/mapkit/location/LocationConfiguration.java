/*
 * Reports the coordinate type for locations and decides whether the fused location service should
 * be used on this device. The static availability check reads the manufacturer system property
 * through reflection. When it matches a fixed manufacturer string, the check reads an EMUI SDK
 * level through reflection; otherwise it falls back to an application meta-data flag. Reflection
 * failures are logged and leave the defaults in place: an empty manufacturer sends the check down
 * the meta-data path, and level 0 yields false.
 */
package com.huawei.gaia.map.mapkit.location;

import android.os.Build;

import com.huawei.gaia.map.base.utils.AppUtils;
import com.huawei.gaia.map.base.utils.Logger;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LocationConfiguration implements com.huawei.gaia.map.base.location.LocationConfiguration {

  private static final String TAG = "GaiaMap-mapkit";

  /**
   * Eagerly created single instance returned by getInstance; the converter asks it for a
   * coordinate type when the caller supplies none.
   */
  private static final LocationConfiguration instance = new LocationConfiguration();

  @Override
  public String getCoordinateType(double latitude, double longitude, String fallbackType) {
    // Every input yields wgs84, so an empty requested output type always resolves to wgs84
    // whatever the position.
    return "wgs84";
  }

  private static boolean isHuaweiManufacturer() {
    String manufacturer = "";
    try {
      final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
      final Method method = systemProperties.getDeclaredMethod("get", String.class);
      // SystemProperties.get is static, so the receiver passed to invoke is ignored; any failure
      // leaves manufacturer empty, which fails the comparison below.
      manufacturer = (String) method.invoke(systemProperties, "ro.product.manufacturer");
    } catch (Exception e) {
      Logger.w(TAG, e);
    }
    Logger.i(TAG, "Get Manufacturer: " + manufacturer);
    return "HUAWEI".equalsIgnoreCase(manufacturer);
  }

  private static int getEmuiVersionCode() {
    int emuiVersionCode = 0;
    try {
      final Class<?> buildVersionClass = Class.forName("com.huawei.android.os.BuildEx$VERSION");
      final Field emuiApiLevelField = buildVersionClass.getDeclaredField("EMUI_SDK_INT");
      // Access is forced in case the field is not public; get on a static field ignores its
      // argument.
      AccessibleObject.setAccessible(new Field[] {emuiApiLevelField}, true);
      final Integer value = (Integer) emuiApiLevelField.get(buildVersionClass);
      if(value != null) {
        emuiVersionCode = value;
      }
    } catch(Exception e) {
      Logger.w(TAG, e);
    }
    Logger.i(TAG, "emuiVersionCodeValue: " + emuiVersionCode);
    return emuiVersionCode;
  }

  private static boolean isOtherPhoneSupported() {
    return AppUtils.getMetaData("com.huawei.mapkit.SUPPORT_OTHER_PHONE", false);
  }

  public static LocationConfiguration getInstance() {
    return instance;
  }

  public static boolean isHuaWeiPlayServiceAvailable() {
    if(isHuaweiManufacturer()) {
      int emuiVersionCode = getEmuiVersionCode();
      // Any level below 11, including the 0 left by a failed read, reports unavailable.
      return (emuiVersionCode >= 11);
    } else {
      Logger.i(TAG, "SDK Version: " + Build.VERSION.SDK_INT);
      // Other manufacturers depend only on the manifest meta-data flag, with false passed as the
      // default.
      return isOtherPhoneSupported();
    }
  }

}
