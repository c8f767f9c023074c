/*
 * Static helpers that read device facts (model, brand, OS release, language, installed locales,
 * the secure Android ID) and judge whether the WebView in use is older than 74.0.3729.136. Two
 * checks feed the same static flag: checkSystemWebview reads installed package versions, and
 * checkWebViewVersion parses the Chrome token of a WebView's user agent. Both pass the version
 * text to isLower. Only the user-agent check marks the check as done, so hasCheckWebview stays
 * false after a package-based check alone. The Android ID is read once and then served from a
 * static cache.
 */
package com.huawei.mobile.weaccess.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import com.huawei.mobile.weaccess.log.WeaccessLog;

import java.util.Locale;

/**
 * <功能详细描述>: 设备工具类
 */
public class DeviceUtil {
    /**
     * Cache for getDeviceId; while it is empty or null the ID is read again on the next call.
     */
    private static String deviceId = "";

    /**
     * Set to true only at the end of checkWebViewVersion, after a version string has been parsed;
     * checkSystemWebview never sets it.
     */
    private static boolean checkwWebview;

    /**
     * Starts true, so the WebView counts as too old until a check overwrites it; a check that
     * finds no version text leaves it unchanged.
     */
    private static boolean lowerWebviewVersion = true;

    /**
     * 获取设备型号
     * @return String 返回设备型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备制造商
     * @return String 返回设备制造商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取系统版本
     * @return String 返回系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 检查系统webview是否需要更新（最低要求版本74.0.3729.136）
     * @param context context
     */
    public static void checkSystemWebview(Context context) {
        // Each package lookup below logs and leaves its PackageInfo null when that package is not
        // installed, so later steps must handle null.
        PackageManager packageManager = context.getPackageManager();

        PackageInfo sysPackageInfo = null;
        try {
            sysPackageInfo = packageManager.getPackageInfo("com.google.android.webview", 0);

            WeaccessLog.warn("checkSystemWebview", "Android System WebView version is " + sysPackageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            WeaccessLog.error("checkSystemWebview", "Android System WebView is not found");
            e.printStackTrace();
        }

        PackageInfo chromePackageInfo = null;
        try {
            chromePackageInfo = packageManager.getPackageInfo("com.android.chrome", 0);

            WeaccessLog.warn("checkSystemWebview", "google chrome version is " + chromePackageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            WeaccessLog.error("checkSystemWebview", "google chrome is not found");
            e.printStackTrace();
        }
        
        // isSystemApp returns false for a null PackageInfo, so a missing Chrome falls through to
        // the System WebView branch; a preinstalled Chrome decides the result by its own version.
        if (isSystemApp(chromePackageInfo)) {
            WeaccessLog.info("checkSystemWebview", "google chrome app is system app, system webview disable");
            if (!TextUtils.isEmpty(chromePackageInfo.versionName)) {
                // Example: versionName "73.0.3683.90" gives 73 < 74 in the first segment, so the
                // flag becomes true.
                lowerWebviewVersion = isLower(chromePackageInfo.versionName, "74.0.3729.136", 4);
            } else {
                WeaccessLog.error("checkSystemWebview", "google chrome versionName is not found");
            }
        } else {
            WeaccessLog.info("checkSystemWebview", "google chrome app is not system app, system webview enable");
            // sysPackageInfo is null when the System WebView package was not found, hence the
            // check before reading versionName.
            if (sysPackageInfo != null && !TextUtils.isEmpty(sysPackageInfo.versionName)) {
                lowerWebviewVersion = isLower(sysPackageInfo.versionName, "74.0.3729.136", 4);
            } else {
                WeaccessLog.error("checkSystemWebview", "Android System WebView versionName is not found.");
            }
        }
    }

    /**
     * 判断android系统的应用（包括系统应用和google play应用）是否为系统应用
     * @param sysPackageInfo sysPackageInfo
     * @return boolean 是否为系统应用
     */
    private static boolean isSystemApp(PackageInfo sysPackageInfo) {
        boolean isSysApp = false;
        if (sysPackageInfo != null) {
           ApplicationInfo applicationInfo = sysPackageInfo.applicationInfo;
            if(applicationInfo != null){
                // FLAG_SYSTEM is set for apps installed in the system image, which is what tells a
                // preinstalled Chrome from a user-installed one.
                isSysApp = (sysPackageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            }
            
        }
        return isSysApp;
    }
    /**
     * 检查webView版本由于小于74.0.3729.136需要更新款
     * @param webView webView
     */
    public static void checkWebViewVersion(WebView webView) {
        if (webView == null) {
            WeaccessLog.error("checkWebViewVersion", "webView is null");
            return;
        }
        WeaccessLog.warn("checkWebViewVersion", "getUserAgentString start");
        String ua = webView.getSettings().getUserAgentString();

        WeaccessLog.warn("checkWebViewVersion", "getUserAgentString finish");
        if (TextUtils.isEmpty(ua)) {
            WeaccessLog.error("checkWebViewVersion", "webView ua is empty");
            return;
        }

        String keyWord = "Chrome/";
        if (!ua.contains(keyWord)) {
            WeaccessLog.error("checkWebViewVersion", "no Chrome in ua:" + ua);
            return;
        }

        // Example: a user agent containing "Chrome/74.0.3729.136 Mobile Safari/537.36" yields
        // "74.0.3729.136 Mobile Safari/537.36" after this index, and the cut at the first space
        // below leaves "74.0.3729.136".
        int startIndex = ua.indexOf(keyWord) + keyWord.length();
        // Guards a user agent that ends right after "Chrome/", where there is no version text to
        // read.
        if (startIndex >= ua.length()) {
            WeaccessLog.error("checkWebViewVersion", "no Chrome version in ua:" + ua);
            return;
        }

        String webviewVersion = ua.substring(startIndex).trim();

        int endIndex = webviewVersion.indexOf(" ");
        if (endIndex > -1) {
            webviewVersion = webviewVersion.substring(0, endIndex);
        }

        WeaccessLog.warn("checkWebViewVersion", "WebView version is " + webviewVersion);

        // With the example above every segment matches, so isLower returns false and the WebView
        // counts as new enough.
        lowerWebviewVersion = isLower(webviewVersion, "74.0.3729.136", 4);

        WeaccessLog.warn("checkWebViewVersion", "lowerWebviewVersion is " + lowerWebviewVersion);

        checkwWebview = true;
    }

    /**
     * 按段比较版本号，判断version是否低于targetVersion
     * @param version 待比较的版本号
     * @param targetVersion 目标版本号
     * @param length 比较的段数
     * @return boolean true表示低于目标版本，解析失败或不低于时为false
     */
    private static boolean isLower(String version, String targetVersion, int length) {
        // The dot is escaped because split takes a regular expression. Segments are compared as
        // integers from the left; the first differing pair decides, and equal segments through all
        // `length` positions give false.
        String[] versions = version.split("\\.");
        String[] targetVersions = targetVersion.split("\\.");
        for (int i = 0; i < length; i++) {
            try {
                int current = Integer.parseInt(versions[i]);
                int target = Integer.parseInt(targetVersions[i]);
                if (current != target) {
                    return current < target;
                }
            } catch (Exception e) {
                WeaccessLog.error("isLower", e.toString());
                break;
            }
        }
        return false;
    }

    /**
     * 获取是否是低于74.0.3729.136版本的webview
     * @return boolean 1.true表示小于，false表示大于等于
     */
    public static boolean isLowerWebviewVersion() {
        return lowerWebviewVersion;
    }

    /**
     * 获取是否已经校验过webview版本
     * @return boolean 1.true表示有校验过，false表示没有校验过
     */
    public static boolean hasCheckWebview() {
        return checkwWebview;
    }

    /**
     * <获取全局唯一deviceId>
     * @return String 返回全局唯一deviceId
     */
    public static String getDeviceId(Context context) {
        // TextUtils.isEmpty treats null as empty, so a null result from Settings is fetched again
        // on the next call.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * <获取系统语言>
     * @return String 返回系统语言
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * <获取当前系统上的语言列表(Locale列表)>
     * @return Locale【】 返回当前系统上的语言列表(Locale列表)
     */
    public static Locale[] getSystemLanguageList() {
        // Returns every locale installed in the Java runtime, not the languages the user has
        // chosen.
        return Locale.getAvailableLocales();
    }
}
