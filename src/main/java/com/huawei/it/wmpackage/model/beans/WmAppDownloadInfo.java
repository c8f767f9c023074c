package com.huawei.it.wmpackage.model.beans;

/**
 * The installed version of an app (0 and "" when none is) against which an update is checked.
 */
public class WmAppDownloadInfo {
    private final String appId;

    public WmAppDownloadInfo(String appId, int curVerCode) {
        this.appId = appId;
        this.curVerCode = curVerCode;
    }

    public String getAppId() {
        return appId;
    }
    private int curVerCode;
    private String curVerName;

    public int getCurVerCode() {
        return curVerCode;
    }

    public void setCurVerCode(int curVerCode) {
        this.curVerCode = curVerCode;
    }

    public String getCurVerName() {
        return curVerName;
    }

    public void setCurVerName(String curVerName) {
        this.curVerName = curVerName;
    }
}
