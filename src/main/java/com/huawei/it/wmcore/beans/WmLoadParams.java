/*
 * A mutable holder of four public string fields, all null by default.
 */
package com.huawei.it.wmcore.beans;

public class WmLoadParams {

  public String params;
  public String path;
  public String wmId;
  public String wmPath;
}
