package com.huawei.it.wmcore.modules.adapter;

import androidx.core.app.ComponentActivity;

import com.huawei.it.wmcore.beans.WmLoginParams;
import com.huawei.it.wmcore.beans.WmLoginUserInfo;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.modulebus.IWmModule;

/**
 * 账号模块<br>
 * 提供登录、登出及获取用户信息的接口
 */
public interface IWmAccount extends IWmModule {

  /**
   * 获取用户信息
   */
  WmLoginUserInfo getUserInfo();

  /**
   * SF账号登录verify页面
   *
   * @param activity   activity
   * @param loginCallBack 登录后的回调
   */
  void startSFLoginVerify(ComponentActivity activity,
                          IWmCallBack<WmLoginUserInfo> loginCallBack);

  /**
   * SF账号登录
   *
   * @param wmLoginParams WmLoginParams
   * @param loginCallBack 登录后的回调
   */
  void loginSF(WmLoginParams wmLoginParams, IWmCallBack<WmLoginUserInfo> loginCallBack);

  /**
   * 自动登录
   *
   * @param loginCallBack 登录后的回调
   */
  void autoLogin(IWmCallBack<WmLoginUserInfo> loginCallBack);

  /**
   * 退出登录
   *
   * @param logout 退出回调
   */
  void logout(IWmCallBack<WmLoginUserInfo> logout);
}
