/*
 * An immutable pair of wmId and extraData, set once by the constructor, which takes wmId first.
 */
package com.huawei.it.wmcore.beans;

public class WmLaunchReferrerInfo {

  private String extraData;
  private String wmId;

  public WmLaunchReferrerInfo(String wmId, String extraData) {
    this.wmId = wmId;
    this.extraData = extraData;
  }

  public String getExtraData() {
    return extraData;
  }

  public String getWmId() {
    return wmId;
  }
}
