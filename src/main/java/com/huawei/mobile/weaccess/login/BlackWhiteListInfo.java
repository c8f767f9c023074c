/*
 * Parses a client-policy JSON object into a version, a blacklist and a whitelist, and builds a
 * proxy blacklist string joined with "|". That string always starts with the built-in default
 * hosts and adds each blacklist entry after a "|". toJSONObject writes back only the version and
 * the two arrays, so the string is rebuilt each time parse runs on saved data.
 */
package com.huawei.mobile.weaccess.login;

import android.text.TextUtils;

import com.huawei.mobile.weaccess.log.WeaccessLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlackWhiteListInfo
{
  private static final String TAG = "BlackWhiteListInfo";
  
  /**
   * Hosts that start every proxy blacklist built by parse. getProxyBlackList also returns this
   * list when no string was built.
   */
  private static final String DEFAULT_PROXY_BLACKLIST =
      "*.cloudstore-a.example|*.cloudstore-b.example|portal.example|portal-beta.example|*.collab.example|dache.amap.com";

  private static final String KEY_VERSION = "version";

  private static final String KEY_BLACKLIST = "blacklist";

  private static final String KEY_WHITELIST = "whitelist";
  
  private static final String KEY_BLACKLIST_SEPARATOR = "|";

  /**
   * -1 marks a missing version, here and in parse.
   */
  private int version = -1;

  private JSONArray blackList;

  private JSONArray whiteList;
  
  private String proxyBlackList;
  
  /**
   * The result always starts from the default list. For example, ["a.example"] with "|" gives the
   * defaults followed by "|a.example", and a null array gives the defaults alone.
   */
  private static String jsonArrToStringSep(JSONArray jsonArr, String seperator)
  {
    StringBuffer sb = new StringBuffer(DEFAULT_PROXY_BLACKLIST);
    if (jsonArr != null)
    {
      for (int i = 0; i < jsonArr.length(); i++)
      {
        sb.append(seperator);
        sb.append(jsonArr.opt(i));
      }
    }
    return sb.toString();
  }
  
  public static BlackWhiteListInfo parse(JSONObject object)
  {
    if (object == null)
    {
      WeaccessLog.error(TAG, "BlackWhiteListInfo parse error,object is " + object);
      return null;
    }
    BlackWhiteListInfo info = new BlackWhiteListInfo();
    // Missing keys give -1 and null arrays instead of exceptions.
    info.version = object.optInt(KEY_VERSION, -1);
    info.blackList = object.optJSONArray(KEY_BLACKLIST);
    info.whiteList = object.optJSONArray(KEY_WHITELIST);
    info.proxyBlackList = jsonArrToStringSep(info.blackList, KEY_BLACKLIST_SEPARATOR);
    return info;
  }
  
  public JSONArray getBlackList()
  {
    return blackList;
  }

  public String getProxyBlackList()
  {
      // Falls back to the defaults when proxyBlackList is null, as on an instance not built by
      // parse.
      return TextUtils.isEmpty(proxyBlackList)?DEFAULT_PROXY_BLACKLIST:proxyBlackList;
  }
  
  public int getVersion()
  {
    return version;
  }

  public JSONArray getWhiteList()
  {
    return whiteList;
  }
  
  public JSONObject toJSONObject()
  {
    JSONObject dataObject = new JSONObject();
    try
    {
      dataObject.put(KEY_VERSION, version);
      // A null array leaves its key out, because JSONObject.put with a null value removes the
      // mapping.
      dataObject.put(KEY_BLACKLIST, blackList);
      dataObject.put(KEY_WHITELIST, whiteList);
    } catch (JSONException e)
    {
      e.printStackTrace();
    }
    return dataObject;
  }
}
