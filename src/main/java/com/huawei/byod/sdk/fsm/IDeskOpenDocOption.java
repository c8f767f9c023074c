package com.huawei.byod.sdk.fsm;

import android.content.Context;
import android.os.Bundle;

/**
 * iDeskOpenDocContext
 *
 * options for opening a document
 */
public class IDeskOpenDocOption {
    /**
     * filePath, context, extras, packageName and sandboxPath are null until set. Nothing in this
     * class checks them.
     */
    private String filePath = null;

    /**
     * Defaults to true, so screenshots are blocked unless a caller turns this off.
     */
    private boolean isScreenshotForbid = true;

    /**
     * Empty array by default, and null only if a caller sets null. The getter and setter hand out
     * the same array reference, so changing its elements changes this option.
     */
    private String[] nonsupportFileExtensions = {};

    private Context context = null;

    /**
     * Public as well as reachable through its getter and setter. It is 0 when never set.
     */
    public int waterMaskColor;

    private Bundle extras = null;

    private String packageName;

    /**
     * Default target package for opening with WPS. Callers can replace it through
     * setWpsOpenDestPkg.
     */
    private String wpsOpenDestPkg = "com.kingsoft.moffice_pro_hw";

    /**
     * Held as a string, not a number, and passed on in that form.
     */
    private String wpsOpenModule = "0";

    private String sandboxPath;

    /**
     * Sets file path
     *
     * @param filePath file path
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Is the screen capture disabled
     *
     * @return true, disable the screen capture; false, enable the screen capture.
     */
    public boolean isScreenshotForbid() {
        return isScreenshotForbid;
    }

    /**
     * Sets screenshot forbid
     *
     * @param screenshotForbid screenshot forbid
     */
    public void setScreenshotForbid(boolean screenshotForbid) {
        isScreenshotForbid = screenshotForbid;
    }

    /**
     * Get unsupported file suffix
     *
     * @return File name suffix array
     */
    public String[] getNonsupportFileExtensions() {
        return nonsupportFileExtensions;
    }

    /**
     * Sets unsupported file suffix
     *
     * @param nonsupportFileExtensions unsupported file suffix
     */
    public void setNonsupportFileExtensions(String[] nonsupportFileExtensions) {
        this.nonsupportFileExtensions = nonsupportFileExtensions;
    }

    /**
     * Get context
     *
     * @return android context
     */
    public Context getContext() {
        return context;
    }

    /**
     * Sets context
     *
     * @param value value
     */
    public void setContext(Context value) {
        context = value;
    }

    /**
     * Get file path
     *
     * @return file path
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * Get water mask color
     *
     * @return waterMaskcolor
     */
    public int getWaterMaskColor() {
        return waterMaskColor;
    }

    /**
     * Sets water mask color.
     *
     * @param waterMaskColor water mask color
     */
    public void setWaterMaskColor(int waterMaskColor) {
        this.waterMaskColor = waterMaskColor;
    }

    /**
     * Sets package name.
     *
     * @param packageName package name
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Get package name
     *
     * @return String package name
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Sets extra parameters
     *
     * @param bundle parameters
     */
    public void setExtras(Bundle bundle) {
        extras = bundle;
    }

    /**
     * Get extra parameters
     *
     * @return extra parameters
     */
    public Bundle getExtras() {
        return extras;
    }

    /**
     * Sets WPS open dest pkg.
     *
     * @param openDestPkg WPS package name
     */
    public void setWpsOpenDestPkg(String openDestPkg) {
        wpsOpenDestPkg = openDestPkg;
    }

    /**
     * Gets WPS open dest pkg.
     *
     * @return WPS package name
     */
    public String getWpsOpenDestPkg() {
        return wpsOpenDestPkg;
    }

    /**
     * WPS open module
     *
     * @return open module, "0" by default
     */
    public String getWpsOpenModule() {
        return wpsOpenModule;
    }

    /**
     * WPS open module
     *
     * @param wpsOpenModule WPS open module
     */
    public void setWpsOpenModule(String wpsOpenModule) {
        this.wpsOpenModule = wpsOpenModule;
    }

    /**
     * Gets sandboxpath.
     *
     * @return sandboxpath
     */
    public String getSandboxPath() {
        return sandboxPath;
    }

    /**
     * Sets sandboxpath.
     *
     * @param sandboxpath sandboxpath
     */
    public void setSandboxPath(String sandboxpath) {
        this.sandboxPath = sandboxpath;
    }
}
