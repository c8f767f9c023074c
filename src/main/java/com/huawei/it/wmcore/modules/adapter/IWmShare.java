/*
 * Sharing module contract: an activity, share parameters and a callback that receives no result
 * value on completion.
 */
package com.huawei.it.wmcore.modules.adapter;

import android.app.Activity;

import com.huawei.it.wmcore.beans.WmShareParams;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.modulebus.IWmModule;

public interface IWmShare extends IWmModule {

  /**
   * 分享内容至其他系统或应用
   *
   * @param context 上下文
   * @param shareParams
   * @param shareCallBack
   */
  void share(Activity context, WmShareParams shareParams, IWmCallBack<Void> shareCallBack);
}
