package com.huawei.anyoffice.sdk.doc;

import android.content.Context;
import android.os.Bundle;

/**
 * How to open a sandbox document: the file, its type, the watermark, and the extras for the
 * office app.
 */
public class OpenDocOption {
    public Context context;
    public String filePath;
    /**
     * The MIME type when the file name does not tell it.
     */
    public String openFileType;
    public String[] nonsupportFileExtensions = {};
    public int waterMaskColor;
    public String waterMaskText;
    public boolean isScreenshotForbid;

    private String packageName;
    private String openMode;
    private Bundle extras;
    private String sandboxpath;
    private String wpsOpenModule = "";

    public Context getContext() {
        return context;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * "ReadOnly" or "Normal".
     */
    public String getOpenMode() {
        return openMode;
    }

    public void setOpenMode(String openMode) {
        this.openMode = openMode;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public String getSandboxpath() {
        return sandboxpath;
    }

    public void setSandboxpath(String sandboxpath) {
        this.sandboxpath = sandboxpath;
    }

    public String getWpsOpenModule() {
        return wpsOpenModule;
    }

    public void setWpsOpenModule(String wpsOpenModule) {
        this.wpsOpenModule = wpsOpenModule;
    }
}
