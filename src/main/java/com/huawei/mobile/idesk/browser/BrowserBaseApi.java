/*
 * Default BrowserAPI for the safe browser. Most hooks are empty or return null, false or -1. The
 * security-warning choice, the W3 cookie refresh and the application context come from SDK.
 */
package com.huawei.mobile.idesk.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.huawei.mobile.idesk.SDK;
import com.huawei.safebrowser.api.BrowserAPI;

public class BrowserBaseApi implements BrowserAPI {
    private static final String TAG = "BrowserBaseApi";
    @Override
    public void openUri(String uri) {
    }

    @Override
    public void initWebViewSettingsWithPolicy(WebView webview) {
    }

    @Override
    public boolean shouldShowSecurityWarnings() {
        // Warnings are shown only while WeAccess is disabled in SDK.
        return !SDK.isWeaccessEnable();
    }

    @Override
    public WebResourceResponse shouldResponseWithLocalACL(WebView view, String url) {
        // Returning null supplies no locally built response for any URL.
        return null;
    }

    @Override
    public void resetCookies() {
        // do other resetCookies.
    }

    @Override
    public void refreshCookie() {
        // 获取 W3 cookie
        if(SDK.getSsoCallback() != null)
            SDK.getSsoCallback().getW3Cookies(true);
    }

    @Override
    public Bitmap getWatermarkBitmap() {
        return null;
    }

    @Override
    public String getWatermarkText() {
        return null;
    }

    @Override
    public int getWtatermarkZindex() {
        return -1;
    }

    @Override
    public boolean canOpenWithNativeModule(String uri) {
        return false;
    }

    @Override
    public Context getApplicationContext() {
        return SDK.getApplicationContext();
    }

}
