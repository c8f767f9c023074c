package com.huawei.byod.sdk;

import android.content.Context;

import com.huawei.anyoffice.sdk.SDKLogOption;

/**
 * iDeskSdkContext
 *
 */
public class IDeskSDKContextOption {
    /**
     * Plain holder of SDK start options. Nothing is validated, so null or empty values are stored
     * and returned unchanged.
     */
    private Context context = null;

    private String deviceId;

    /**
     * Defaults to true until setProduction(false) is called.
     */
    private boolean isProduction = true;

    private String sanboxPath = null;

    private boolean disableWebviewProxy = false;

    /**
     * default false
     */
    private boolean enableScreenShotLog;

    /**
     * default null
     */
    private SDKLogOption logOption = null;

    private String userName = null;

    /**
     * Empty string by default, unlike the null defaults of the other strings. The seven-argument
     * constructor can still replace it with null.
     */
    private String workPath = "";

    /**
     * Sdkey authentication is off and app authentication is on by default, in both constructors.
     */
    private boolean isSdkeyAuth = false;

    private boolean isAppAuthen = true;

    /**
     * Static and public, so one value is shared by every instance and any caller can change it. No
     * constructor or setter here touches it.
     */
    static public boolean isHuaweiIT = true;

    /**
     * gateway address
     */
    private String gateWay = "";

    /**
     * Defaults to false, so no tunnel is requested unless setCreateTunnel(true) is called.
     */
    private boolean isCreateTunnel;

    /**
     * Instantiates iDesk sdk context option
     */
    public IDeskSDKContextOption() {
        // Reassigns the same values as the field initializers, so these fields start identical
        // however the object is built.
        enableScreenShotLog = false;
        logOption = null;
        userName = null;
        workPath = "";
        isSdkeyAuth = false;
        isAppAuthen = true;
        gateWay = "";
    }

    /**
     * Instantiates iDesk sdk context option
     *
     * @param name              name
     * @param path              path
     * @param sdkeyAuth         sdkey auth
     * @param appAuthen         app authen
     * @param gateway           gateway
     * @param screenShotLog     log screen
     * @param sdkLogOption      log option
     */
    public IDeskSDKContextOption(String name, String path, boolean sdkeyAuth, boolean appAuthen, String gateway,
            boolean screenShotLog, SDKLogOption sdkLogOption) {
        // Only these seven fields are set, each stored as given. Context, deviceId, sanboxPath,
        // isProduction, disableWebviewProxy and isCreateTunnel keep their defaults and need their
        // setters afterwards.
        userName = name;
        workPath = path;
        isSdkeyAuth = sdkeyAuth;
        isAppAuthen = appAuthen;
        gateWay = gateway;
        enableScreenShotLog = screenShotLog;
        logOption = sdkLogOption;
    }

    /**
     * Sets whether the default proxy of webview is disabled.
     * @param isDisable is disable the default proxy
     */
    public void disableWebviewProxy(boolean isDisable) {
        disableWebviewProxy = isDisable;
    }

    /**
     * Gets if disable default proxy of webview
     * @return true, disable the default proxy of webview.
     */
    public boolean isDisableWebviewProxy() {
        return disableWebviewProxy;
    }

    /**
     * Get sdk context
     * @return android context
     */
    public Context getContext() {
        return context;
    }

    /**
     * Gets device identity
     * @return the string value of a device identity
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Is production boolean
     *
     * @return the production flag
     */
    public boolean isProduction() {
        return isProduction;
    }

    /**
     * Gets sanbox path
     * @return the sandbox path
     */
    public String getSanboxPath() {
        return sanboxPath;
    }

    /**
     * Sets context
     * @param value context
     */
    public void setContext(Context value) {
        context = value;
    }

    /**
     * Sets device id
     * @param deviceid device id
     */
    public void setDeviceId(String deviceid) {
        deviceId = deviceid;
    }

    /**
     * Sets production identifier
     * @param bValue production identifier
     */
    public void setProduction(boolean bValue) {
        isProduction = bValue;
    }

    /**
     * Sets sanbox path
     * @param value sandbox path
     */
    public void setSanboxPath(String value) {
        sanboxPath = value;
    }

    /**
     * Is the screen shot log enabled
     * @return the screen shot log flag
     */
    public boolean isEnableScreenShotLog() {
        return enableScreenShotLog;
    }

    /**
     * Sets the enable screen shot log
     * @param value screen shot log flag
     */
    public void setEnableScreenShotLog(boolean value) {
        enableScreenShotLog = value;
    }

    /**
     * Sets sdk log option
     * @param value log option
     */
    public void setLogOption(SDKLogOption value) {
        logOption = value;
    }

    /**
     * Gets sdk log option
     * @return the SDKLogOption value
     */
    public SDKLogOption getSdkLogOption() {
        // Read counterpart of setLogOption despite the different name. It stays null unless a log
        // option was passed in.
        return logOption;
    }

    /**
     * Gets user name
     * @return user name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets user name
     * @param name user name
     */
    public void setUserName(String name) {
        userName = name;
    }

    /**
     * Sets work path
     * @param path work path
     */
    public void setWorkPath(String path) {
        workPath = path;
    }

    /**
     * Gets work path
     * @return work path
     */
    public String getWorkPath() {
        return workPath;
    }

    /**
     * Is sdkey authentication
     * @return sdkey authentication flag
     */
    public boolean isSdkeyAuth() {
        return isSdkeyAuth;
    }

    /**
     * Is app authentication
     * @return app authentication flag
     */
    public boolean isAppAuthen() {
        return isAppAuthen;
    }

    /**
     * Sets app authentication
     * @param bValue app authentication flag
     */
    public void setAppAuthen(boolean bValue) {
        isAppAuthen = bValue;
    }

    /**
     * Sets sdkey authentication
     * @param bValue sdkey authentication flag
     */
    public void setSdkeyAuth(boolean bValue) {
        isSdkeyAuth = bValue;
    }

    /**
     * Get gateway address
     *
     * @return the gate way
     */
    public String getGateWay() {
        return gateWay;
    }

    /**
     * Sets gateway address.
     *
     * @param addr addr
     */
    public void setGateWay(String addr) {
        gateWay = addr;
    }

    /**
     * Is create tunnel
     *
     * @return the create tunnel flag
     */
    public boolean isCreateTunnel() {
        return isCreateTunnel;
    }

    /**
     * Sets whether to create a tunnel
     *
     * @param isCreate Whether to create a tunnel.
     */
    public void setCreateTunnel(boolean isCreate) {
        isCreateTunnel = isCreate;
    }
}
