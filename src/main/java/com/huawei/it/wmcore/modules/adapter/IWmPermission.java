package com.huawei.it.wmcore.modules.adapter;

import android.app.Activity;

import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.modulebus.IWmModule;

/**
 * Permissions are passed as varargs after the callback. The callback carries no data (Void).
 */
public interface IWmPermission extends IWmModule {

  /**
   * 检查模块权限
   *
   * @param permission 需要检查的权限
   */
  boolean checkPermission(String permission);
  /**
   * 动态请求一系列权限
   *
   * @param activity 当前界面
   * @param permissionCallBack 权限申请回调
   * @param permissions 需要动态申请的runtime权限合集
   */
  void requestPermissions(
      Activity activity, IWmCallBack<Void> permissionCallBack, String... permissions);
}
