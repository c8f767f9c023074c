package com.huawei.idesk.sdk.server;

import android.content.Context;

import com.huawei.byod.sdk.IDeskSDKContextOption;
import com.huawei.byod.sdk.server.IDeskLoginParam;
import com.huawei.idesk.sdk.webview.IDeskCookie;

import java.util.List;

/**
 * VPN-side API, obtained per Context through IDeskService.iDeskVpnApi. The int results are codes
 * whose meaning this interface does not define.
 */
public abstract interface IVpnApiService
{
  public abstract boolean iDesk_init_resetUser(String paramString);

  public abstract String iDesk_shareStorage_GetGroupItem(String paramString1, String paramString2);

  public abstract boolean iDesk_shareStorage_SetGroupItem(String paramString1, String paramString2, String paramString3);

  public abstract String getAccountName();

  public abstract String getIpAddress();

  public abstract int getNetStats();

  public abstract List<IDeskCookie> getiDeskCookies();

  public abstract int init(IDeskSDKContextOption paramIDeskSDKContextOption);

  /**
   * Three overloads; the longer ones add a boolean and then a fourth String to the same three
   * leading Strings. Keep the argument order identical across them when adding more.
   */
  public abstract int initLoginSVN(String paramString1, String paramString2, String paramString3);

  public abstract int initLoginSVN(String paramString1, String paramString2, String paramString3, boolean paramBoolean);

  public abstract int initLoginSVN(String paramString1, String paramString2, String paramString3, boolean paramBoolean, String paramString4);

  public abstract int initMDM(IDeskSDKContextOption paramIDeskSDKContextOption);

  /**
   * Same pattern as initLoginSVN: the second overload adds only a trailing boolean.
   */
  public abstract int initWithoutLogin(String paramString1, String paramString2, String paramString3, String paramString4);

  public abstract int initWithoutLogin(String paramString1, String paramString2, String paramString3, String paramString4, boolean paramBoolean);

  public abstract int loginSVN(Context paramContext, IDeskLoginParam paramIDeskLoginParam);

  public abstract void setAPPLanguageChangedCallback(IAPPLanguageChangedCallback paramIAPPLanguageChangedCallback);

  public abstract void setCallBack(IVpnCallBack paramIVpnCallBack);

  public abstract void setLanguageType(String paramString);

  public abstract void setLogLevel(int paramInt);

  /**
   * Both setLogLevel overloads take the same int level; this one also receives a Context.
   */
  public abstract void setLogLevel(Context paramContext, int paramInt);

  public abstract void setLogParam(String paramString, int paramInt);

  public abstract void setNetWorkChangeCallback(IDeskNetChangeCallback paramIDeskNetChangeCallback);

  public abstract void setNetWorkConnected();

  public abstract boolean svnLogout();

  public abstract int writeModuleLog(String paramString1, String paramString2);
}
