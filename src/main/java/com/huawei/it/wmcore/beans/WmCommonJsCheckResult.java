package com.huawei.it.wmcore.beans;

/**
 * The package server's answer on the common JS: status (see the check statuses) and where to download it.
 */
public class WmCommonJsCheckResult {
    private String status;
    private String downUrl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }
}
