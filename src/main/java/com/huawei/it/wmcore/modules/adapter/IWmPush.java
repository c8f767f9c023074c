package com.huawei.it.wmcore.modules.adapter;

import android.app.Activity;

import com.huawei.it.wmcore.beans.WmPushToken;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.modulebus.IWmModule;

/** 推送模块 提供获取推送通道token */
public interface IWmPush extends IWmModule {

  /**
   * 获取推送token
   *
   * @param activity
   * @param getPushTokenBack
   */
  void getPushToken(Activity activity, IWmCallBack<WmPushToken> getPushTokenBack);

  /**
   * 移除推送token
   *
   * @param removePushTokenBack
   */
  void removePushToken(IWmCallBack<Void> removePushTokenBack);
}
