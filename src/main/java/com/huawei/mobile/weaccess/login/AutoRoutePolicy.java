/*
 * Keeps the auto-route flag, the current gateway and a list of optional gateways in one lazily
 * created shared instance. update refreshes all three from a LoginUserInfo.
 */
package com.huawei.mobile.weaccess.login;

import com.huawei.mobile.weaccess.log.WeaccessLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AutoRoutePolicy
{
  private static final String TAG = "AutoRoutePolicy";
  
  /**
   * volatile makes the double-checked locking in getInstance publish a fully built object.
   */
  private static volatile AutoRoutePolicy instance;
  
  private boolean autoRoute;
  
  private List<String> optGateWayList = new ArrayList<String>();
  
  private String currentGateWay;
  
  private AutoRoutePolicy()
  {
  }
  
  public static AutoRoutePolicy getInstance()
  {
    if (instance == null)
    {
      synchronized (AutoRoutePolicy.class)
      {
        if (instance == null)
        {
          instance = new AutoRoutePolicy();
        }
      }
    }
    return instance;
  }
  
  public void changeCurrentGateWay()
  {
    int gateWaySize = this.optGateWayList.size();
    if (gateWaySize <= 0)
    {
      return;
    }
  }
  
  /**
   * 更新自动路由策略
   * @param info 登录信息
   */
  public void update(LoginUserInfo info)
  {
    if (info == null)
    {
      // Null info leaves the previous policy untouched.
      WeaccessLog.error(TAG, "LoginUserInfo is null,update auto route policy fail.");
      return;
    }
    this.autoRoute = info.isAutoRoute();
    this.currentGateWay = info.getLoginGateway();
    
    // The list is cleared first so gateways from an earlier update do not remain; a missing array
    // leaves the list empty.
    optGateWayList.clear();
    JSONArray list = info.getOptGatewayList();
    if (list != null)
    {
      for (int i = 0; i < list.length(); i++)
      {
        // Each array entry is stored in its string form.
        optGateWayList.add(list.optString(i));
      }
    }
    WeaccessLog.info(TAG, "update auto route policy success.");
  }
}
