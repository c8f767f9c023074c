/*
 * Holds one common JS package record that Room stores as a row of table WmCommonJsInfo and Gson
 * can fill from JSON. Every field has a plain getter and setter, and isExist checks whether the
 * files are present.
 */
package com.huawei.it.wmpackage.model.beans;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.utils.WmFileUtil;

import com.google.gson.annotations.SerializedName;

/**
 * The key is the pair of versionName and versionCode, so rows with the same name but codes 1 and 2
 * are separate rows. The REPLACE insert in WmCommonInfoDao overwrites only a row whose pair
 * matches exactly.
 */
@Entity(tableName = "WmCommonJsInfo", primaryKeys = {"versionName", "versionCode"})
public class WmCommonJsInfo {

    private String indexURL;

    private String appId;

    @NonNull
    private String versionName;

    private String minSdkVersionName;

    // The JSON key package cannot be a Java field name, so it is mapped onto this field, and the
    // table column is named packageX.
    @SerializedName("package")
    private String packageX;

    private String packageAlias;

    @NonNull
    private int versionCode;

    private String installPath;

    public String getAppId() {
        return appId;
    }

    public String getIndexURL() {
        return indexURL;
    }

    public String getInstallPath() {
        return installPath;
    }

    public String getMinSdkVersionName() {
        return minSdkVersionName;
    }

    public String getPackageAlias() {
        return packageAlias;
    }

    public String getPackageX() {
        return packageX;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    // Returns true if the path of the shared common JS directory exists on disk, whatever
    // installPath holds. Otherwise it returns true only if installPath names an existing asset.
    public boolean isExist() {
        return WmFileUtil.isFileExist(WmPathManager.getCommonJsFilesDir().getPath()) ||
                WmFileUtil.isAssetsExist(installPath);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setIndexURL(String indexURL) {
        this.indexURL = indexURL;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public void setMinSdkVersionName(String minSdkVersionName) {
        this.minSdkVersionName = minSdkVersionName;
    }

    public void setPackageAlias(String packageAlias) {
        this.packageAlias = packageAlias;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
