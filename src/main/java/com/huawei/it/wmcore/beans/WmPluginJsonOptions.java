/*
 * Names an app by wmId or wmPath; unlike WmOptions, both fields start null rather than empty.
 */
package com.huawei.it.wmcore.beans;

public class WmPluginJsonOptions {
  private String wmId;
  private String wmPath;

  public String getWmId() {
    return wmId;
  }

  public String getWmPath() {
    return wmPath;
  }

  public void setWmId(String wmId) {
    this.wmId = wmId;
  }

  public void setWmPath(String wmPath) {
    this.wmPath = wmPath;
  }
}
