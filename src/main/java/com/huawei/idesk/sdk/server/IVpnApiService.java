/*
 * Declares the VPN client interface that IDeskService.iDeskVpnApi returns for a Context. It covers
 * initialization with or without login, SVN login and logout, group-keyed shared storage, network
 * status and cookies, callbacks for language and network changes, and logging controls. The
 * int-returning init, login and log methods report their outcome as a status code defined by the
 * implementation.
 */
package com.huawei.idesk.sdk.server;

import android.content.Context;

import com.huawei.byod.sdk.IDeskSDKContextOption;
import com.huawei.byod.sdk.server.IDeskLoginParam;
import com.huawei.idesk.sdk.webview.IDeskCookie;

import java.util.List;

public abstract interface IVpnApiService
{
  public abstract boolean iDesk_init_resetUser(String useName);

  /**
   * Values are addressed by a group name plus a key within that group; the setter reports success
   * as a boolean.
   */
  public abstract String iDesk_shareStorage_GetGroupItem(String groupName, String keyName);

  public abstract boolean iDesk_shareStorage_SetGroupItem(String groupName, String keyName, String value);

  public abstract String getAccountName();

  public abstract String getIpAddress();

  public abstract int getNetStats();

  public abstract List<IDeskCookie> getiDeskCookies();

  public abstract int init(IDeskSDKContextOption option);

  /**
   * Each longer overload appends one argument, first a test-environment flag and then a package
   * path; the shorter forms leave those choices to the implementation.
   */
  public abstract int initLoginSVN(String userName, String password, String sdkKey);

  public abstract int initLoginSVN(String userName, String password, String sdkKey, boolean bIsTestHW);

  public abstract int initLoginSVN(String userName, String password, String sdkKey, boolean bIsTestHW, String strPkgPath);

  public abstract int initMDM(IDeskSDKContextOption option);

  public abstract int initWithoutLogin(String userName, String password, String sdkKey, String strPkgPath);

  public abstract int initWithoutLogin(String userName, String password, String sdkKey, String strPkgPath, boolean bIsTestHW);

  public abstract int loginSVN(Context context, IDeskLoginParam loginParam);

  public abstract void setAPPLanguageChangedCallback(IAPPLanguageChangedCallback callback);

  public abstract void setCallBack(IVpnCallBack callback);

  public abstract void setLanguageType(String languageType);

  public abstract void setLogLevel(int logLevel);

  public abstract void setLogLevel(Context context, int logLevel);

  public abstract void setLogParam(String logPath, int logLevel);

  public abstract void setNetWorkChangeCallback(IDeskNetChangeCallback netChangCallback);

  public abstract void setNetWorkConnected();

  public abstract boolean svnLogout();

  public abstract int writeModuleLog(String moduleTag, String moduleLog);
}
