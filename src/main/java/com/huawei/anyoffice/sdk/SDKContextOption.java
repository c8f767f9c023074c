package com.huawei.anyoffice.sdk;

import android.content.Context;
import android.view.View;

/**
 * What the host app gives the SDK at init: context, user, paths, environment switches, log policy
 * and the host's callbacks.
 */
public class SDKContextOption {
    /**
     * Decides the screenshot rule of each SDK activity; when set, the policy's rule is not applied.
     */
    public IBaseActivityScreenShotCallback activityScreenShotCallback;
    /**
     * Opens files taken out of archives; when null, the SDK's reader does.
     */
    public IRarItemOpenCallback rarItemOpenCallback;
    public String deviceID;

    private Context context;
    private String userName;
    private String workPath;
    private String sandboxPath;
    private boolean useAppVPN;
    private boolean huaweiIT;
    private boolean tunnelSwitch;
    private boolean prodection;
    private boolean enableScreenShotLog;
    private boolean hookClipborded;
    private SDKLogOption logOption;
    private View waterMaskView;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWorkPath() {
        return workPath;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public void setUseAppVPN(boolean useAppVPN) {
        this.useAppVPN = useAppVPN;
    }

    public boolean isUseAppVPN() {
        return useAppVPN;
    }

    public boolean isHuaweiIT() {
        return huaweiIT;
    }

    public void setHuaweiIT(boolean huaweiIT) {
        this.huaweiIT = huaweiIT;
    }

    public void setTunnelSwitch(boolean tunnelSwitch) {
        this.tunnelSwitch = tunnelSwitch;
    }

    public boolean isTunnelSwitch() {
        return tunnelSwitch;
    }

    public void setProdection(boolean prodection) {
        this.prodection = prodection;
    }

    public boolean isProdection() {
        return prodection;
    }

    public void setDeviceId(String deviceId) {
        this.deviceID = deviceId;
    }

    public void setEnableScreenShotLog(boolean enableScreenShotLog) {
        this.enableScreenShotLog = enableScreenShotLog;
    }

    public boolean isEnableScreenShotLog() {
        return enableScreenShotLog;
    }

    /**
     * Whether copied text is kept in the SDK's private clipboard rather than the system's.
     */
    public boolean isHookClipborded() {
        return hookClipborded;
    }

    public void setHookClipborded(boolean hookClipborded) {
        this.hookClipborded = hookClipborded;
    }

    public SDKLogOption getLogOption() {
        return logOption;
    }

    public void setLogOption(SDKLogOption logOption) {
        this.logOption = logOption;
    }

    public View getWaterMaskView() {
        return waterMaskView;
    }

    public void setWaterMaskView(View waterMaskView) {
        this.waterMaskView = waterMaskView;
    }
}
