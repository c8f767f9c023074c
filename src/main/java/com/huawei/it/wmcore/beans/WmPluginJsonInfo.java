/*
 * Stores one record of app settings, such as app id, index URL, version names, type and navigation
 * bar style, as a Room entity keyed by wmIdOrWmPath. Room reads and writes the non-public fields
 * through the public getters and setters. The converters registered from WmPluginJsonConverters
 * cover field types Room cannot store directly, such as NavigationBar.
 */
package com.huawei.it.wmcore.beans;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.huawei.it.wmcore.beans.db.WmPluginJsonConverters;

@Entity(tableName = "WeCodePluginJsonInfo")
@TypeConverters(WmPluginJsonConverters.class)
public class WmPluginJsonInfo {

  /**
   * Style strings for NavigationBar.navigationStyle; NAV_DEFAULT is the style a new bar starts
   * with.
   */
  public static final String NAV_CUSTOM = "custom";
  public static final String NAV_DARK_MODE = "black";
  public static final String NAV_DEFAULT = "default";
  public static final String NAV_LIGHT_MODE = "white";

  protected String appId;
  protected String extendsOptions;
  protected String indexURL;
  protected String minSdkVersionName;
  protected NavigationBar navigationBar;
  protected String versionName;
  protected String wecodeType;
  @PrimaryKey
  @NonNull
  private String wmIdOrWmPath;

  public String getAppId() {
    return appId;
  }

  public String getExtendsOptions() {
    return extendsOptions;
  }

  public String getIndexURL() {
    return indexURL;
  }

  public String getMinSdkVersionName() {
    return minSdkVersionName;
  }

  public NavigationBar getNavigationBar() {
    return navigationBar;
  }

  public String getVersionName() {
    return versionName;
  }

  public String getWecodeType() {
    return wecodeType;
  }

  @NonNull
  public String getWmIdOrWmPath() {
    return wmIdOrWmPath;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setExtendsOptions(String extendsOptions) {
    this.extendsOptions = extendsOptions;
  }

  public void setIndexURL(String indexURL) {
    this.indexURL = indexURL;
  }

  public void setMinSdkVersionName(String minSdkVersionName) {
    this.minSdkVersionName = minSdkVersionName;
  }

  public void setNavigationBar(NavigationBar navigationBar) {
    this.navigationBar = navigationBar;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  public void setWecodeType(String wecodeType) {
    this.wecodeType = wecodeType;
  }

  public void setWmIdOrWmPath(@NonNull String wmIdOrWmPath) {
    this.wmIdOrWmPath = wmIdOrWmPath;
  }

  /**
   * Has getters only. A new bar reports navigationStyle NAV_DEFAULT and an empty
   * navigationBarText, while its colour fields stay null.
   */
  public static class NavigationBar {

    private String menuButtonBgColor;
    private String menuButtonColor;
    private String navigationBarBgColor;
    private String navigationBarText = "";
    private String navigationBarTextColor;
    private String navigationStyle = NAV_DEFAULT;

    public String getMenuButtonBgColor() {
      return menuButtonBgColor;
    }

    public String getMenuButtonColor() {
      return menuButtonColor;
    }

    public String getNavigationBarBgColor() {
      return navigationBarBgColor;
    }

    public String getNavigationBarText() {
      return navigationBarText;
    }

    public String getNavigationBarTextColor() {
      return navigationBarTextColor;
    }

    public String getNavigationStyle() {
      return navigationStyle;
    }
  }
}
