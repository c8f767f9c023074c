/*
 * Gathers device and app details into a basic-info JSON string, hands it to native code, and
 * forwards events through native calls tagged with the tracker's type. Construction runs
 * reFreshInfo, which reads the enable flag from policy, builds the basic info, adds the user name
 * when shouldGetUserInfo is set and pushes the result to nativeSetBasicInfo. send then passes the
 * UTC time, the cached basicInfo and the event JSON to nativeSend only while trackerEnable is
 * true. The device IP is cached in a static field shared by all instances, and static helpers
 * format runtime and module log records as JSON strings.
 */
package com.huawei.anyoffice.sdk.tracker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.JsonObject;
import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKPolicy;
import com.huawei.anyoffice.sdk.exception.UserNotAuthenticatedException;
import com.huawei.anyoffice.sdk.keyspace.DeviceIdInfo;
import com.huawei.anyoffice.sdk.log.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Tracker {
    private static final String TAG = Tracker.class.getSimpleName();
    protected static final String VERSION_2 = "version";
    protected static final String OS = "os";
    protected static final String SDKVERSION = "sdkversion";
    protected static final String USERNAME = "username";
    protected static final String TIMEZONE = "zone";
    protected static final String PACKAGENAME = "packagename";
    protected static final String DEVICEINFO = "deviceinfo";
    protected static final String DEVICEIP = "deviceIP";
    protected static final String DEVICEID = "deviceid";
    private static Tracker tracker;
    protected boolean trackerEnable = false;
    /**
     * Starts true, so the first reFreshInfo during construction already includes the user name.
     */
    protected boolean shouldGetUserInfo = true;
    protected String basicInfo = null;
    protected int type = 0;
    /**
     * Empty means not yet found; getDeviceIP rescans only while it stays empty, so a later address
     * change is picked up only through updateDeviceIP.
     */
    private static String deviceIp = "";

    private native void nativeSend(String datetimeUTC, String basicInfo, String event, int type);

    public native void nativeSetBasicInfo(String basicInfo, int type);

    private native void nativeSetUploadDisable(int disable, int enableType);

    public Tracker() {
        this(0);
    }

    /**
     * The type is set before reFreshInfo, so the basic info goes to native code under it.
     */
    protected Tracker(int type) {
        this.type = type;
        reFreshInfo();
    }

    public static synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }

    public static String createRuntimeLogInfo(String action, String runStatus, String userName) {
        JsonObject jsonObject = new JsonObject();
        JsonObject basicJSONObject = Tracker.createBasicInfo();
        // createBasicInfo sets neither username nor deviceid, so both are added here.
        if (basicJSONObject != null && !basicJSONObject.has(USERNAME)) {
            basicJSONObject.addProperty(USERNAME, SDKContext.getUserName());
        }
        if (!basicJSONObject.has(DEVICEID)) {
            basicJSONObject.addProperty(DEVICEID, DeviceIdInfo.getDeviceId());
        }
        jsonObject.add("basic", basicJSONObject);
        JsonObject operationJSONObject = new JsonObject();
        operationJSONObject.addProperty("category", "RUNTIME");
        operationJSONObject.addProperty("action", action);
        operationJSONObject.addProperty("userName", userName);
        operationJSONObject.addProperty("run_status", runStatus);
        jsonObject.add("operation", operationJSONObject);
        return jsonObject.toString();
    }

    /**
     * Wraps a JSON log string with type MODULE_LOG and the UTC time, then appends a comma so
     * records can be concatenated into a list; if logs is not valid JSON the log key is left out
     * and the error is logged.
     */
    public static String modulelogConvertjson(String logs) {
        JSONObject log = new JSONObject();
        try {
            log.put("logtype", "MODULE_LOG");
            log.put("time", getUTCTime());
            log.put("log", new JSONObject(logs));
        } catch (JSONException exception) {
            Log.e(TAG, exception.getMessage());
        }
        return log.toString() + ",";
    }

    public static JsonObject createBasicInfo() {
        Context context = SDKContext.getInstance().getAppContext();
        JsonObject basicJSONObject = new JsonObject();
        // Without an app context the SDK is not initialised, so an empty object is returned rather
        // than null.
        if (context == null) {
            Log.e("SDK", "Tracker: init failed ,sdk not inited");
            return basicJSONObject;
        }
        String packageName = context.getPackageName();
        String deviceInfo = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
        String os = android.os.Build.VERSION.RELEASE;
        String versionName = null;
        try {
            // On NameNotFoundException versionName stays null, and addProperty records it as JSON
            // null.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SDK", "Tracker: " + e.getMessage());
        }
        String sdkVersion = SDKContext.getInstance().getVersion();
        String deviceIP = Tracker.getDeviceIP(context);
        basicJSONObject.addProperty(PACKAGENAME, packageName);
        basicJSONObject.addProperty(DEVICEINFO, deviceInfo);
        basicJSONObject.addProperty(OS, os);
        basicJSONObject.addProperty(SDKVERSION, sdkVersion);
        basicJSONObject.addProperty(VERSION_2, versionName);
        basicJSONObject.addProperty(DEVICEIP, deviceIP);
        // Whole hours of the standard offset, ignoring daylight saving; integer division
        // truncates, so UTC+5:30 (19,800,000 ms) gives 5 and UTC-3:30 gives -3.
        int hours = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / (3600 * 1000);
        basicJSONObject.addProperty(TIMEZONE, hours);
        return basicJSONObject;
    }

    public static void updateDeviceIP() {
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            while (enumeration.hasMoreElements()) {
                NetworkInterface network = enumeration.nextElement();
                Enumeration<InetAddress> inetAddresses = network.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress ipAddress = inetAddresses.nextElement();
                    // Keeps the last non-loopback, non-link-local IPv4 address found across all
                    // interfaces; if none exists, deviceIp keeps its previous value.
                    if (!ipAddress.isLoopbackAddress() && !ipAddress.isLinkLocalAddress() && ipAddress instanceof Inet4Address) {
                        deviceIp = ipAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(Tracker.class.getSimpleName(), ex.getMessage());
        }
    }

    public static String getDeviceIP(Context context) {
        if (deviceIp.isEmpty()) {
            Tracker.updateDeviceIP();
        }
        return deviceIp;
    }

    /**
     * Reads the int as little-endian octets: 0x0100A8C0 gives 192.168.0.1.
     */
    private static String intToIp(int ip) {
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    public static String getUTCTime() {
        // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class across
        // threads.
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dataFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dataFormat.format(new Date());
    }

    /**
     * Acts on the getTracker singleton only, not on SecTracker; setting false refreshes nothing,
     * so a user name already sent stays in basicInfo until the next reFreshInfo.
     */
    public static void shouldGetUserInfo(boolean should) {
        getTracker().shouldGetUserInfo = should;
        if (should) {
            getTracker().reFreshInfo();
        }
    }

    public boolean getEnable() {
        Log.e("SDK", " getenable=" + trackerEnable);
        return trackerEnable;
    }

    public void reFreshPolicy() {
        try {
            trackerEnable = SDKPolicy.getInstance().trackerEnable();
        } catch (UserNotAuthenticatedException e) {
            Log.e(Tracker.class.getSimpleName(), e.getMessage());
        }
    }

    public void reFreshInfo() {
        reFreshPolicy();
        JsonObject basicJSONObject = Tracker.createBasicInfo();
        // With no app context createBasicInfo returns an empty object, so native code then
        // receives {} or only a username.
        if (basicJSONObject == null) {
            return;
        }
        if (shouldGetUserInfo) {
            basicJSONObject.addProperty(USERNAME, SDKContext.getUserName());
        }
        setBasicInfo(basicJSONObject.toString());
    }

    public void setBasicInfo(String basicInfo) {
        this.basicInfo = basicInfo;
        // Caches the string for later send calls and passes it to native code with this tracker's
        // type.
        nativeSetBasicInfo(basicInfo, type);
    }

    public void setUploadDisable(int disable, int enableType) {
        nativeSetUploadDisable(disable, enableType);
    }

    public void send(Event event) {
        if (!trackerEnable) {
            return;
        }
        // The event is serialised now, but basicInfo is whatever the last reFreshInfo or
        // setBasicInfo stored.
        nativeSend(getUTCTime(), basicInfo, event.toString(), type);
    }
}
