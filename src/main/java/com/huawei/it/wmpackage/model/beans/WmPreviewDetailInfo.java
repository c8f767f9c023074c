package com.huawei.it.wmpackage.model.beans;

/**
 * The package server's answer on a preview version: tipType 1 allows it, and where to download it.
 */
public class WmPreviewDetailInfo {
    private String appId;
    private String downUrl;
    private int tipType;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }
}
