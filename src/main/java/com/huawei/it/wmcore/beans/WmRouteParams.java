/*
 * Holds referrerInfo, wmId and wmPath as private fields, all initially null.
 */
package com.huawei.it.wmcore.beans;

public class WmRouteParams {

  private WmReferrerInfo referrerInfo;
  private String wmId;
  private String wmPath;
}
