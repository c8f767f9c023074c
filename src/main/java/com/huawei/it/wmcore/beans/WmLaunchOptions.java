/*
 * Holds a launch's params string, referrer info and scene number, plus two string key constants
 * that begin with a colon.
 */
package com.huawei.it.wmcore.beans;

public class WmLaunchOptions {

  public static final String TRANSFER_KEY_PARAMS = ":params";
  public static final String TRANSFER_KEY_REFERRER_INFO = ":referrerInfo";

  private String params;
  private WmLaunchReferrerInfo referrerInfo;
  /**
   * Starts at -1, so a caller that never sets the scene reads -1 rather than 0.
   */
  private int scene = -1;

  public String getParams() {
    return params;
  }

  public WmLaunchReferrerInfo getReferrerInfo() {
    return referrerInfo;
  }

  public int getScene() {
    return scene;
  }

  public void setParams(String params) {
    this.params = params;
  }

  public void setReferrerInfo(WmLaunchReferrerInfo referrerInfo) {
    this.referrerInfo = referrerInfo;
  }

  public void setScene(int scene) {
    this.scene = scene;
  }
}
