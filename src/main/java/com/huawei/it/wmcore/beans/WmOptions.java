/*
 * Describes one launch request: which app to open, by wmId or by wmPath, plus page path, params,
 * cache mode, referrer, user agent and several flags. Strings start empty rather than null, so
 * getters return "" for unset values, and TextUtils.isEmpty treats null and "" alike, so the
 * checks in findWmId, isValid and toString hold either way. Each instance gets its own random
 * instanceId when it is created.
 */
package com.huawei.it.wmcore.beans;

import android.text.TextUtils;

import com.huawei.it.wmcore.utils.WmAppLoaderUtil;

import java.io.Serializable;
import java.util.UUID;

/**
 * 小程序参数对象
 */
public class WmOptions implements Serializable {

  private static final long serialVersionUID = 9141104360635217833L;

  private int cacheMode;

  private boolean devConsoleEnable;

  private String params;

  private String pagePath;

  /**
   * A fresh random UUID for each constructed object, with no setter. A deserialized copy keeps the
   * serialized value, because Java serialization restores the fields of a Serializable class
   * without running its field initializers.
   */
  private String instanceId = UUID.randomUUID().toString();

  private String customUserAgent;

  private WmReferrerInfo referrerInfo;

  private String wmId;

  private String wmPath;

  private boolean needUpgrade;

  private boolean loadFirst;

  private String weCodeAccount;

  public WmOptions() {
    wmId = "";
    wmPath = "";
    cacheMode = 1;
    params = "";
    pagePath = "";
    devConsoleEnable = false;
    needUpgrade = true;//默认需要更新
    loadFirst = true;
    weCodeAccount = "";
    customUserAgent = "";
  }

  /**
   * Prefers an explicit wmId. Otherwise it reads app info from wmPath through WmAppLoaderUtil and
   * takes its appId, returning "" when the load yields nothing, the appId is null, or both inputs
   * are empty. Example: wmId "" with a wmPath whose info carries appId "a1" returns "a1"; wmId "x"
   * returns "x" without touching wmPath.
   */
  public String findWmId() {
    if (!TextUtils.isEmpty(wmId)) {
      return wmId;
    } else if (!TextUtils.isEmpty(wmPath)) {
      return WmAppLoaderUtil.loadAppInfo(wmPath).map(WmAppInfo::getAppId).orElse("");
    }
    return "";
  }

  public int getCacheMode() {
    return cacheMode;
  }

  public String getCustomUserAgent() {
    return customUserAgent;
  }

  public String getInstanceId() {
    return instanceId;
  }

  public String getPagePath() {
    return pagePath;
  }

  public String getParams() {
    return params;
  }

  public WmReferrerInfo getReferrerInfo() {
    return referrerInfo;
  }

  public String getWeCodeAccount() {
    return weCodeAccount;
  }

  public String getWmId() {
    return wmId;
  }

  public String getWmPath() {
    return wmPath;
  }

  public boolean isDevConsoleEnable() {
    return devConsoleEnable;
  }

  public boolean isLoadFirst() {
    return loadFirst;
  }

  public boolean isNeedUpgrade() {
    return needUpgrade;
  }

  /**
   * True when at least one of wmId or wmPath is non-empty, which are the same inputs findWmId can
   * resolve from.
   */
  public boolean isValid() {
    return !TextUtils.isEmpty(wmId) || !TextUtils.isEmpty(wmPath);
  }

  public void setCacheMode(int cacheMode) {
    this.cacheMode = cacheMode;
  }

  public void setCustomUserAgent(String customUserAgent) {
    this.customUserAgent = customUserAgent;
  }

  public void setDevConsoleEnable(boolean devConsoleEnable) {
    this.devConsoleEnable = devConsoleEnable;
  }

  public void setLoadFirst(boolean loadFirst) {
    this.loadFirst = loadFirst;
  }

  public void setNeedUpgrade(boolean needUpgrade) {
    this.needUpgrade = needUpgrade;
  }

  public void setPagePath(String pagePath) {
    this.pagePath = pagePath;
  }

  public void setParams(String params) {
    this.params = params;
  }

  public void setReferrerInfo(WmReferrerInfo referrerInfo) {
    this.referrerInfo = referrerInfo;
  }

  public void setWeCodeAccount(String weCodeAccount) {
    this.weCodeAccount = weCodeAccount;
  }

  public void setWmId(String wmId) {
    this.wmId = wmId;
  }

  public void setWmPath(String wmPath) {
    this.wmPath = wmPath;
  }

  @Override
  public String toString() {
    // Prints ids, path, cache mode and flags as they are, but replaces params, pagePath,
    // weCodeAccount and customUserAgent with "has" or "no", so logging this object does not print
    // those values.
    return "WmOptions{" +
        "instanceId='" + instanceId + '\'' +
        ", wmId='" + wmId + '\'' +
        ", wmPath='" + wmPath + '\'' +
        ", cacheMode=" + cacheMode +
        ", referrerInfo=" + referrerInfo +
        ", params='" + (TextUtils.isEmpty(params) ? "no" : "has") + '\'' +
        ", pagePath='" + (TextUtils.isEmpty(pagePath) ? "no" : "has") + '\'' +
        ", devConsoleEnable=" + devConsoleEnable +
        ", needUpgrade=" + needUpgrade +
        ", loadFirst=" + loadFirst +
        ", weCodeAccount='" + (TextUtils.isEmpty(weCodeAccount) ? "no" : "has") + '\'' +
        ", customUserAgent='" + (TextUtils.isEmpty(customUserAgent) ? "no" : "has") + '\'' +
        '}';
  }
}
