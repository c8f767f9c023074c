package com.huawei.mobile.idesk;

import android.content.Context;

/**
 * What the host app gives {@link SDK#init}: its context, folders, device id and environment.
 */
public class SDKInitParams {
    private Context context;
    private String workPath;
    private String deviceId;
    private String sanboxPath;
    private String logPath;
    private boolean proEnvironment = true;
    private boolean weaccessEnable;
    private boolean umagWps;
    private String weaccessGateway;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getWorkPath() {
        return workPath;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSanboxPath() {
        return sanboxPath;
    }

    public void setSanboxPath(String sanboxPath) {
        this.sanboxPath = sanboxPath;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public boolean isProEnvironment() {
        return proEnvironment;
    }

    public void setProEnvironment(boolean proEnvironment) {
        this.proEnvironment = proEnvironment;
    }

    public boolean isWeaccessEnable() {
        return weaccessEnable;
    }

    public void setWeaccessEnable(boolean weaccessEnable) {
        this.weaccessEnable = weaccessEnable;
    }

    /**
     * Whether the app is the UMAG (WPS) build, served by the UMAG app store.
     */
    public boolean isUmagWps() {
        return umagWps;
    }

    public void setUmagWps(boolean umagWps) {
        this.umagWps = umagWps;
    }

    /**
     * The WeAccess gateway ("host[:port]") signed in to; by default the value of the app's
     * manifest meta-data "weaccess.gateway".
     */
    public String getWeaccessGateway() {
        if (weaccessGateway == null && context != null) {
            try {
                android.os.Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        android.content.pm.PackageManager.GET_META_DATA).metaData;
                weaccessGateway = meta == null ? null : meta.getString("weaccess.gateway");
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                weaccessGateway = null;
            }
        }
        return weaccessGateway;
    }

    public void setWeaccessGateway(String weaccessGateway) {
        this.weaccessGateway = weaccessGateway;
    }
}
