/*
 * Eleven public string fields named after startup steps, with no accessors or logic; all are null
 * until assigned.
 */
package com.huawei.it.wmcore.beans;

public class WmPerformance {
  public String appIsCreated;
  public String createApp;
  public String createInstance;
  public String createWebview;
  public String initialDataIsReady;
  public String loadResource;
  public String makePageInitialData;
  public String moduleCreated;
  public String resourceLoaded;
  public String setInitialData;
  public String webviewIsCreated;
}
