/*
 * A Serializable, immutable record of a referrer's wmId and instanceId, set once by the
 * constructor; toString prints both values.
 */
package com.huawei.it.wmcore.beans;

import java.io.Serializable;

public class WmReferrerInfo implements Serializable {

  private static final long serialVersionUID = 9141108542635242383L;

  private String instanceId;
  private String wmId;

  /**
   * Takes wmId first, then instanceId; swapping the arguments would silently swap the two fields.
   */
  public WmReferrerInfo(String wmId, String instanceId) {
    this.wmId = wmId;
    this.instanceId = instanceId;
  }

  public String getInstanceId() {
    return instanceId;
  }

  public String getWmId() {
    return wmId;
  }

  @Override
  public String toString() {
    return "WmReferrerInfo{" + "wmId='" + wmId + '\'' + ", instanceId='" + instanceId + '\'' + '}';
  }
}
