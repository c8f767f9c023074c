/*
 * Scanning module contract, obtained through the module loader like the other IWmModule adapters.
 * Both operations take an activity, a WmScanCodeRequestParams and a callback, and both report a
 * WmScanCodeResult, so a caller can switch between standard and custom scanning without changing
 * how it handles results.
 */
package com.huawei.it.wmcore.modules.adapter;

import android.app.Activity;

import com.huawei.it.wmcore.beans.WmScanCodeRequestParams;
import com.huawei.it.wmcore.beans.WmScanCodeResult;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.modulebus.IWmModule;

public interface IWmScanCode extends IWmModule {

  /**
   * 进行扫码
   *
   * @param activity activity
   * @param scanCodeOption
   * @param scanCodeCallBack
   */
  void scan(
      Activity activity,
      WmScanCodeRequestParams scanCodeOption,
      IWmCallBack<WmScanCodeResult> scanCodeCallBack);

  /**
   * 自定义扫码
   *
   * @param activity
   * @param scanCodeOption
   * @param scanCustomCodeCallBack
   */
  void scanCustom(
      Activity activity,
      WmScanCodeRequestParams scanCodeOption,
      IWmCallBack<WmScanCodeResult> scanCustomCodeCallBack);
}
