/*
 * Describes one package download as plain mutable fields: the app id, the URL to fetch, the
 * installed version (curVerCode, curVerName), the version being fetched (downloadVerCode,
 * downloadVerName) and the folder to install into. Setters store values as given and getters
 * return them without checks, so fields that were never set read as null or 0.
 */
package com.huawei.it.wmpackage.model.beans;

import java.io.File;

/**
 * A package to download and install: from where, which version over which, and into which folder.
 */
public class WmInfoDownloadRequestParams {
    private String appId;
    private String downUrl;
    private int curVerCode;
    private String curVerName;
    private int downloadVerCode;
    private String downloadVerName;
    /**
     * The File reference is stored as given; the folder is neither created nor checked here.
     */
    private File installPath;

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

    public int getDownloadVerCode() {
        return downloadVerCode;
    }

    public void setDownloadVerCode(int downloadVerCode) {
        this.downloadVerCode = downloadVerCode;
    }

    public String getDownloadVerName() {
        return downloadVerName;
    }

    public void setDownloadVerName(String downloadVerName) {
        this.downloadVerName = downloadVerName;
    }

    public File getInstallPath() {
        return installPath;
    }

    public void setInstallPath(File installPath) {
        this.installPath = installPath;
    }
}
