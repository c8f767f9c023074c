/*
 * Static entry point for the bridge. init registers the bridge and permission-manager
 * implementations with the module loader, installs the built-in API factory under the
 * "WM.BASE.API" key and registers the permissions the bridge needs. Hosts add their own API
 * factories through registerBridgeFactory, which keeps the "WM" key prefix for the built-in set.
 * The remaining getters and setters pass the H5 whitelist and the offline-package host settings
 * straight through to WmBridgeProperty.
 */
package com.huawei.it.wmbridge;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.huawei.it.wmbridge.callback.IWmBridgeFactory;
import com.huawei.it.wmbridge.config.WmBridgeProperty;
import com.huawei.it.wmbridge.manager.WmApiContainer;
import com.huawei.it.wmbridge.manager.WmBridgeApis;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmbridge.manager.WmBridgeProvider;
import com.huawei.it.wmbridge.modules.WmBridgeImpl;
import com.huawei.it.wmbridge.modules.WmPermissionManagerImpl;
import com.huawei.it.wmbridge.permission.WmPermissionInitializer;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.wecode.IWmBridge;
import com.huawei.it.wmcore.modules.wecode.IWmPermissionManager;

public class WmBridge {
  private static final String TAG = "wema:bridge:WmBridge";

  /**
   * 获取H5白名单列表
   *
   * @return H5白名单
   */
  public static String[] getDomain() {
    return WmBridgeProperty.getDomain();
  }

  /**
   * 获取离线包下载方式下的默认主机名
   *
   * @return 默认主机名
   */
  public static String getFetchDefaultHostname() {
    return WmBridgeProperty.getFetchDefaultHostname();
  }

  /**
   * 获取离线包下载方式主机名称列表
   *
   * @return 离线包主机名称列表
   */
  public static String[] getFetchHostnameList() {
    return WmBridgeProperty.getFetchHostnameList();
  }

  /**
   * 初始化Bridge
   */
  public static void init() {
    //注册Bridge模块
    WmModuleLoader.getInstance()
        .registerModule(IWmBridge.class, WmBridgeImpl.class);
    WmModuleLoader.getInstance()
        .registerModule(IWmPermissionManager.class, WmPermissionManagerImpl.class);
    // This goes to WmBridgeProvider directly, so the reserved "WM" prefix check in
    // registerBridgeFactory does not stop it.
    WmBridgeProvider.registerBridgeFactory("WM.BASE.API", new IWmBridgeFactory() {
      @Override
      public void addApis(WmBridgeManager bridgeManager, WmApiContainer apiContainer) {
        WmBridgeApis.addApis(bridgeManager, apiContainer);
      }

      // The built-in factory only contributes APIs; returning null here adds no request
      // interception of its own.
      @Override
      public WebResourceResponse interceptRequest(IWmInnerProxy innerProxy, WebResourceRequest webResourceRequest) {
        return null;
      }
    });
    //注册Bridge所需的权限
    WmPermissionInitializer.registerPermissions();
  }

  /**
   * 注册Bridge
   *
   * @param key   key
   * @param value value
   */
  public static void registerBridgeFactory(String key, IWmBridgeFactory value) {
    // Keys starting with "WM" are reserved, so a host key such as "WMX" is logged and dropped. A
    // null or empty key skips this check and is handed on unchanged.
    if (!TextUtils.isEmpty(key) && key.startsWith("WM")) {
      WmLog.e(TAG, "can not use wm keyword: WM");
      return;
    }
    WmBridgeProvider.registerBridgeFactory(key, value);
  }

  /**
   * 设置H5白名单列表
   *
   * @param domain H5白名单
   */
  public static void setDomain(String[] domain) {
    WmBridgeProperty.setDomain(domain);
  }

  /**
   * 设置离线包下载方式下的默认主机名
   *
   * @param fetchDefaultHostname 离线包下载的默认主机名称
   */
  public static void setFetchDefaultHostname(String fetchDefaultHostname) {
    WmBridgeProperty.setFetchDefaultHostname(fetchDefaultHostname);
  }

  /**
   * 设置离线包下载方式主机名称列表
   *
   * @param fetchHostnameList 离线包主机名称列表
   */
  public static void setFetchHostnameList(String[] fetchHostnameList) {
    WmBridgeProperty.setFetchHostnameList(fetchHostnameList);
  }
}
