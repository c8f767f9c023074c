package com.huawei.it.wmcore.modules.adapter;

import android.content.Context;

import com.huawei.it.wmcore.beans.WmAddressInfo;
import com.huawei.it.wmcore.beans.WmChooseLocationParams;
import com.huawei.it.wmcore.beans.WmChooseLocationResult;
import com.huawei.it.wmcore.beans.WmGetLocationParams;
import com.huawei.it.wmcore.beans.WmOpenNavigationParams;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.modulebus.IWmModule;

/**
 * Location module for reading the current position, choosing a location and opening a map view.
 * Results arrive through IWmCallBack. openNavigation's callback carries no data (Void).
 * chooseLocation and openNavigation take a Context, while getLocation does not.
 */
public interface IWmLocation extends IWmModule {

  /**
   * 获取当前位置
   *
   * @param getLocationParams WmGetLocationParams
   * @param getLocationCallBack 获取位置后的回调
   */
  void getLocation(
      WmGetLocationParams getLocationParams,
      IWmCallBack<WmAddressInfo> getLocationCallBack);
  /**
   * 位置选择地址
   *
   * @param context Context
   * @param chooseParams WmChooseLocationParams
   * @param getLocationCallBack 获取位置后的回调
   */
  void chooseLocation(
      Context context,
      WmChooseLocationParams chooseParams,
      IWmCallBack<WmChooseLocationResult> getLocationCallBack);

  /**
   * 查看地图
   *
   * @param context Context
   * @param openNavigationParams WmOpenNavigationParams
   * @param openNavigationCallBack
   */
  void openNavigation(
      Context context,
      WmOpenNavigationParams openNavigationParams,
      IWmCallBack<Void> openNavigationCallBack);
}
