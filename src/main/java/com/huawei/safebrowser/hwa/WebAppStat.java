/*
 * Builds a two-part JSON statistics record. The "basicdetails" part describes the app, device,
 * user and network, and the "operationdetails" part describes one operation. The constructor fills
 * both through init and nests them under statJson. Callers then overwrite event fields with
 * addEvent and set the id and label, and getEventData turns the whole record into a string. The
 * values come from Build, Calendar, the BrowserSDK APIs and NetStatusUtils.
 */
package com.huawei.safebrowser.hwa;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.utils.NetStatusUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppStat extends Stat {

    private JSONObject statJson = new JSONObject();

    private JSONObject basic = new JSONObject();
    private  JSONObject event = new JSONObject() ;
    private String eventID = "";
    private String eventLable = "";

    public WebAppStat() {
        init();
        try {
            statJson.put("basicdetails", basic);
            statJson.put("operationdetails", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps JSONObject.put so that a JSONException is printed rather than thrown, which lets the
     * init steps run in sequence with no try blocks.
     */
    private Stat addBasic(String key, String value) {
        try {
            basic.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    private void init() {
        initBasic();
        initEvent();
    }

    private void initBasic() {
        // Each key is first set to an empty string so that it still appears in the output when the
        // code below that would fill it is skipped. This happens, for example, when there is no
        // application Context or the user name is null.
        addBasic("packagename", "");
        addBasic("deviceinfo", "");
        addBasic("os", "");
        addBasic("sdkversion", "");
        addBasic("version", "");
        addBasic("deviceIP", "");
        addBasic("zone", "");
        addBasic("deviceid", "");
        addBasic("username", "");
        addBasic("network-type", "");
        addBasic("ssid", "");
        addBasic("network-operator", "");
        String deviceInfo = Build.MANUFACTURER + " " + Build.MODEL;
        String os = "Android " + Build.VERSION.RELEASE ;
        Calendar cal = Calendar.getInstance();
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET );
        String deviceid = BrowserSDK.MDMApi().getDeviceID();

        addBasic("deviceinfo", deviceInfo);
        addBasic("os", os);
        addBasic("sdkversion", "1.0.0");
        // ZONE_OFFSET is in milliseconds and leaves out daylight saving. Integer division keeps
        // whole hours, so UTC+8 gives 28800000 / 3600000 = 8 and UTC+5:30 gives 19800000 / 3600000
        // = 5.
        addBasic("zone", ""+zoneOffset/ (1000*60*60));
        addBasic("deviceid", deviceid );
        String userName = BrowserSDK.userApi().getUserName() ;
        if ( null != userName){
            addBasic("username", userName );
        }

        Context ctx = BrowserSDK.api().getApplicationContext() ;
        if (null != ctx ){
            addBasic("packagename", ctx.getPackageName());
            addBasic("deviceIP", NetStatusUtils.getDeviceIP());
            addBasic("network-type", NetStatusUtils.getNetworkStatus());
            addBasic("ssid", NetStatusUtils.getWifiSSID());
            addBasic("network-operator", NetStatusUtils.getOperator(ctx));

            try {
                PackageInfo info = ctx.getPackageManager().getPackageInfo(
                        ctx.getPackageName(), 0);
                addBasic("version", info.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("SDK", "Tracker: " + e.getMessage());
            }
        }
    }

    private void initEvent() {
        // action, category and label get fixed defaults, and the remaining fields start empty for
        // callers to fill through addEvent.
        addEvent("action", "url");
        addEvent("category", "idesk");
        addEvent("label", "open");
        addEvent("start-time", "");
        addEvent("finish-time", "");
        addEvent("url", "");
        addEvent("url-type", "");
        addEvent("status", "");
        addEvent("keep-time", "");
        addEvent("operation", "");
        addEvent("gateway", "");
    }

    public Stat addEvent(String key, String value) {
        try {
            event.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    @Override
    public String getEventData() {
        return statJson.toString();
    }

    @Override
    public String getEventId() {
        return eventID;
    }

    @Override
    public String getEventLable() {
        return eventLable;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID ;
    }

    public void setEventLable(String eventLable) {
        this.eventLable = eventLable ;
    }

}
