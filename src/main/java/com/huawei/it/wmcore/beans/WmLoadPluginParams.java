/*
 * Public id, params and path strings, each null until assigned.
 */
package com.huawei.it.wmcore.beans;

public class WmLoadPluginParams {

  public String id;
  public String params;
  public String path;
}
