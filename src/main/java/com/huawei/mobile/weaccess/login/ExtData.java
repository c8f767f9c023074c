/*
 * Holds the email, protocol and VPN flag from the ext part of a login response. parse reads them
 * from JSON, and toJSONObject writes them back under the same keys, so a saved copy can be parsed
 * again.
 */
package com.huawei.mobile.weaccess.login;

import com.huawei.mobile.weaccess.log.WeaccessLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtData
{
  private static final String TAG = "ExtData";

  private static final String KEY_EMAIL = "email";
  
  private static final String KEY_PROTOCOL = "protocol";
  
  private static final String KEY_VPN = "vpn";

  private String email;
  
  private String protocol;
  
  private boolean vpn;

  public static ExtData parse(JSONObject object)
  {
    if (object == null)
    {
      WeaccessLog.error(TAG, "ExtData parse error! object is " + object);
      // Null input gives null, not an empty ExtData.
      return null;
    }
    ExtData extData = new ExtData();
    // Missing keys give empty strings and false, so an instance from parse never holds null
    // strings.
    extData.email = object.optString(KEY_EMAIL);
    extData.protocol = object.optString(KEY_PROTOCOL);
    extData.vpn = object.optBoolean(KEY_VPN, false);
    return extData;
  }

  public String getEmail()
  {
    return email;
  }

  public String getProtocol()
  {
    return protocol;
  }

  public boolean isVpn()
  {
    return vpn;
  }
  
  public JSONObject toJSONObject()
  {
    JSONObject content = new JSONObject();
    try
    {
      content.put(KEY_EMAIL, email);
      content.put(KEY_PROTOCOL, protocol);
      content.put(KEY_VPN, vpn);
    } catch (JSONException e)
    {
      e.printStackTrace();
    }
    return content;
  }
}
