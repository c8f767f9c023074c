/*
 * Runtime description of an installed mini-app, adding local fields to those inherited from
 * WmPluginJsonInfo such as appId, indexURL and versionName. It turns the app's index address into
 * a loadable page URL with launch options, and maps the free-text navigation setting to one of
 * three NAVIGATION_* codes.
 */
package com.huawei.it.wmcore.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

public class WmAppInfo extends WmPluginJsonInfo implements Serializable {

    /**
     * Codes returned by getNavigation.
     */
    public final static int NAVIGATION_NORMAL = 0;
    public final static int NAVIGATION_TRANSPARENT = 1;
    public final static int NAVIGATION_NONE = 2;

    private final static String NONE = "none";
    private final static String AUTO = "auto";
    private final static String TRANSPARENT = "transparent";
    private final static String LANDSCAPE = "landscape";
    private static final long serialVersionUID = 9136754360256317553L;
    private String[] domains;
    private String nameZh;
    private String nameEn;
    private int versionCode;
    private String mainUrl;
    private String codeFolder;
    private boolean keepLoading;
    /**
     * Defaults to "none", so an instance whose navigation is never set reports NAVIGATION_NONE.
     */
    private String navigation = NONE;
    private boolean isMiniProgram = true;
    private String imageUrl;
    private int latestVersionCode;
    private int minRuntimeVersion;

    /**
     * Returns the stored mainUrl field as is; unlike the two-argument overload it builds nothing.
     */
    public String getMainUrl() {
        return this.mainUrl;
    }

    public String getMainUrl(WmOptions options, int orientation) {
        String targetUrl = indexURL.replace("h5://", "https://virtual.vendor.example/");
        StringBuilder url = new StringBuilder(targetUrl);
        url.append("?").append("orientation").append("=").append(orientation);
        if (!TextUtils.isEmpty(options.getParams())) {
            url.append("&").append(options.getParams());
        }
        if (!TextUtils.isEmpty(options.getPagePath())) {
            url.append("#").append(options.getPagePath());
        }
        return url.toString();
    }

    @Override
    public String getAppId() {
        return this.appId;
    }

    public void setDomains(String[] domains) {
        this.domains = domains;
    }

    public String[] getDomains() {
        return this.domains;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public String getNameZh() {
        return this.nameZh;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameEn() {
        return this.nameEn;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    @Override
    public String getVersionName() {
        return this.versionName;
    }

    @Override
    public String getMinSdkVersionName() {
        return this.minSdkVersionName;
    }

    @Override
    public String getIndexURL() {
        return this.indexURL;
    }

    public void setCodeFolder(String codeFolder) {
        this.codeFolder = codeFolder;
    }

    public String getCodeFolder() {
        return this.codeFolder;
    }

    public boolean isKeepLoading() {
        return keepLoading;
    }

    public boolean isMiniProgram() {
        return this.isMiniProgram;
    }

    /**
     * Matching is case-insensitive, using Locale.ROOT so the result does not change with device
     * language: null or empty gives NAVIGATION_NORMAL, "none" or "auto" gives NAVIGATION_NONE,
     * "transparent" or "landscape" gives NAVIGATION_TRANSPARENT, and any other text, such as
     * "dark", falls back to NAVIGATION_NORMAL.
     */
    public int getNavigation() {
        if (TextUtils.isEmpty(navigation)) {
            return NAVIGATION_NORMAL;
        }
        String navStyle = navigation.toLowerCase(Locale.ROOT);
        if (TextUtils.equals(navStyle, NONE) || TextUtils.equals(navStyle, AUTO)) {
            return NAVIGATION_NONE;
        }
        if (TextUtils.equals(navStyle, TRANSPARENT) || TextUtils.equals(navStyle, LANDSCAPE)) {
            return NAVIGATION_TRANSPARENT;
        }
        return NAVIGATION_NORMAL;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLatestVersionCode() {
        return latestVersionCode;
    }

    public int getMinRuntimeVersion() {
        return minRuntimeVersion;
    }
}
