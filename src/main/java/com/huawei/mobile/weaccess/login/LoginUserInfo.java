/*
 * Keeps the signed-in user's data in one shared instance: token, uid, gateways, routing flags,
 * client policy and extra data. parse fills it from a login response or from the cached copy. init
 * reads that copy from the login_info shared preferences and parses it as local data, and
 * saveToFile writes toJSONObject back to the same place. The isLocal flag decides how mainGateway
 * is set: local data restores the saved flag, while a new response sets it only when auto routing
 * switches from off to on.
 */
package com.huawei.mobile.weaccess.login;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.mobile.weaccess.log.WeaccessLog;
import com.huawei.mobile.weaccess.utils.SharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginUserInfo
{

  private static final String CONTENT = "content";

  private static final String TAG = "LoginUserInfo";

  private static final String CACHE_FILE = "login_info";

  private static final String KEY_UID = "uid";

  private static final String KEY_TOKEN = "token";

  private static final String KEY_AUTO_ROUTE = "auto_route";

  private static final String KEY_LOGIN_GATEWAY = "login_gateway";

  private static final String KEY_CLIENT_POLICY = "client_policy";

  private static final String KEY_EXT = "ext";

  private static final String KEY_OPT_GATEWAYS = "opt_gateways";

  private static final String KEY_PRIVATE = "private";

  private static final String KEY_MAIN_GATEWAY = "main_gateway";

  private BlackWhiteListInfo blackWhiteListInfo;

  /**
   * Starts as true, so a first new response with auto routing on does not force the main gateway.
   */
  private boolean autoRoute = true;

  private ExtData extData;

  private JSONArray optGatewayList;

  private boolean privateValue = false;

  private String token;

  private String loginGateway;

  private String uid;

  private boolean mainGateway = false;

  /**
   * volatile makes the double-checked locking in getInstance publish a fully built object.
   */
  private static volatile LoginUserInfo instance;

  private LoginUserInfo()
  {
  }

  public static LoginUserInfo getInstance()
  {
    if (instance == null)
    {
      synchronized (LoginUserInfo.class)
      {
        if (instance == null)
        {
          instance = new LoginUserInfo();
        }
      }
    }
    return instance;
  }

  public BlackWhiteListInfo getBlackWhiteListInfo()
  {
    return blackWhiteListInfo;
  }

  public ExtData getExtData()
  {
    return extData;
  }

  public String getLoginGateway()
  {
    return loginGateway;
  }

  public JSONArray getOptGatewayList()
  {
    return optGatewayList;
  }

  public String getToken()
  {
    return token;
  }

  public String getUid()
  {
    return uid;
  }

  public void init(Context context)
  {
    // The whole record is one JSON string stored under the content key; the value is null when
    // nothing was saved.
    String content = SharedPreferencesUtil.getInstance(context, CACHE_FILE).getString(CONTENT, null);
    if (TextUtils.isEmpty(content))
    {
      WeaccessLog.error(TAG, "init error! no local data!");
      return;
    }
    try
    {
      JSONObject object = new JSONObject(content);
      // Passing true makes parse restore mainGateway from the cache instead of working it out
      // again.
      parse(object, true);
      WeaccessLog.info(TAG, "init local login user data success!");
    } catch (JSONException e)
    {
      // With malformed JSON, all fields keep their earlier values, because the JSONObject
      // constructor fails before parse runs.
      e.printStackTrace();
      WeaccessLog.error(TAG, "init error! " + e.getMessage());
      return;
    }
  }

  public boolean isAutoRoute()
  {
    return autoRoute;
  }

  public boolean isPrivate()
  {
    return privateValue;
  }

  public boolean isUseMainGateway()
  {
    return mainGateway;
  }

  /**
   * 解析登录返回的数据，并设置成当前登录用户信息
   * @param object 登录返回的数据
   * @param isLocal 是否是本地数据---即是否需要处理网关数据
   * @return 解析是否成功
   */
  public boolean parse(JSONObject object, boolean isLocal)
  {
    if (object == null)
    {
      WeaccessLog.error(TAG, "LoginUserInfo parse error! object is " + object);
      return false;
    }
    // 每次登录时更新基本信息

    instance.token = object.optString(KEY_TOKEN);
    instance.uid = object.optString(KEY_UID);
    // Client policy and ext data are replaced only when present, so a response without them keeps
    // the previous objects. The other fields are overwritten with empty or false values when their
    // keys are missing.
    if (object.optJSONObject(KEY_CLIENT_POLICY) != null)
    {
      instance.blackWhiteListInfo = BlackWhiteListInfo.parse(object.optJSONObject(KEY_CLIENT_POLICY));
    }
    instance.loginGateway = object.optString(KEY_LOGIN_GATEWAY);

    // This branch must run before autoRoute is overwritten below, so it still sees the previous
    // value. For example, a stored false with auto_route true in the response gives mainGateway
    // true; every other pair gives false.
    if (isLocal)
    {
      instance.mainGateway = object.optBoolean(KEY_MAIN_GATEWAY);
    }
    else
    {
      if (!instance.autoRoute && object.optBoolean(KEY_AUTO_ROUTE))// 如果原来的自动路由值为false，而新的自动路由为true，则下次登录方式需要改为走一次主网关登录
      {
        instance.mainGateway = true;
        WeaccessLog.info(TAG, "Next login must use main gateway.");
      }
      else
      {
        instance.mainGateway = false;
      }
    }

    // optBoolean gives false when the key is missing, so a response without auto_route turns auto
    // routing off.
    instance.autoRoute = object.optBoolean(KEY_AUTO_ROUTE);
    // The array is null when absent, and AutoRoutePolicy.update then leaves its gateway list
    // empty.
    instance.optGatewayList = object.optJSONArray(KEY_OPT_GATEWAYS);
    instance.privateValue = object.optBoolean(KEY_PRIVATE);
    if (object.optJSONObject(KEY_EXT) != null)
    {
      instance.extData = ExtData.parse(object.optJSONObject(KEY_EXT));
    }
    WeaccessLog.info(TAG, "Local login user data parse success!");
    return true;
  }

  /**
   * 登录后把数据保存到本地<br>
   * 未做登录超时和失败的判断
   */
  public void saveToFile(Context context)
  {
    JSONObject cacheData = toJSONObject();

    if (cacheData == null)
    {
      WeaccessLog.error(TAG, "saveToFile error: no data to save.");
      return;
    }
    String content = cacheData.toString();

    if (context == null || TextUtils.isEmpty(content))
    {
      WeaccessLog.error(TAG, "saveToFile error: context or content is null.");
      return;
    }
    // The success log depends on the result of commitString; a false result is not logged.
    boolean isSuccess = SharedPreferencesUtil.getInstance(context, CACHE_FILE).commitString(CONTENT, content);

    if (isSuccess)
    {
      WeaccessLog.info(TAG, "saveToFile success");
    }
  }

  public JSONObject toJSONObject()
  {
    JSONObject content = new JSONObject();
    try
    {
      // These literal keys match KEY_TOKEN and KEY_UID, so the cached object can be read back
      // through parse.
      content.put("token", token);
      content.put("uid", uid);
      if (blackWhiteListInfo != null)
      {
        content.put(KEY_CLIENT_POLICY, blackWhiteListInfo.toJSONObject());
      }
      content.put(KEY_LOGIN_GATEWAY, loginGateway);
      // A null gateway array leaves the key out, and parse reads that back as null.
      content.put(KEY_OPT_GATEWAYS, optGatewayList);
      content.put(KEY_AUTO_ROUTE, autoRoute);
      content.put(KEY_PRIVATE, privateValue);
      if (extData != null)
      {
        content.put(KEY_EXT, extData.toJSONObject());
      }
      // Saved so init can restore it through the local branch of parse.
      content.put(KEY_MAIN_GATEWAY, mainGateway);
    } catch (JSONException e)
    {
      e.printStackTrace();
    }
    return content;
  }
}
