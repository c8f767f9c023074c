/*
 * Video recording settings: maxTime as a long, 0 until set, and savePath, null until set.
 */
package com.huawei.it.wmcore.beans;

public class WmRecordVideoParams {

  private long maxTime;
  private String savePath;

  public long getMaxTime() {
    return maxTime;
  }

  public String getSavePath() {
    return savePath;
  }

  public void setMaxTime(long maxTime) {
    this.maxTime = maxTime;
  }

  public void setSavePath(String savePath) {
    this.savePath = savePath;
  }
}
