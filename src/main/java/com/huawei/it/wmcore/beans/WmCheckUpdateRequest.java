/*
 * One app's entry in an update check: appId and installed version code are fixed by the
 * constructor, while verName stays null unless set.
 */
package com.huawei.it.wmcore.beans;

public class WmCheckUpdateRequest {
    private String verName;
    private String appId;
    private int ver;

    public WmCheckUpdateRequest(String appId, int ver) {
        this.appId = appId;
        this.ver = ver;
    }

    public String getAppId() {
        return appId;
    }

    public int getVer() {
        return ver;
    }

    public String getVerName() {
        return verName;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }
}
