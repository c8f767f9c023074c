package com.huawei.cbg.phoenix.location;

import androidx.annotation.Keep;

/**
 * The PhxLocationVersionUtil.
 */
@Keep
public class PhxLocationVersionUtil {
  /**
   * Throws, so even a reflective call can't create an instance.
   */
  private PhxLocationVersionUtil() {
    throw new IllegalStateException("Utility class");
  }

  /**
   * Get SDK name and version.
   *
   * @return sdk
   */
  public static String getSdk() {
    // Joins name and version, giving "location_1.8.7".
    return getSdkName() + "_" + getSdkVersion();
  }

  /**
   * Get SDK name.
   *
   * @return sdk name
   */
  public static String getSdkName() {
    return "location";
  }

  /**
   * Get SDK version.
   *
   * @return sdk version
   */
  public static String getSdkVersion() {
    return "1.8.7";
  }
}
