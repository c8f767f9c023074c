package com.huawei.safebrowser.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * What the host app provides the safe browser: web view policy, cookies and watermark.
 */
public interface BrowserAPI {
    void openUri(String uri);

    void initWebViewSettingsWithPolicy(WebView webview);

    boolean shouldShowSecurityWarnings();

    /**
     * A local answer for the URL (an access-control page), or null to load it.
     */
    WebResourceResponse shouldResponseWithLocalACL(WebView view, String url);

    void resetCookies();

    void refreshCookie();

    Bitmap getWatermarkBitmap();

    String getWatermarkText();

    int getWtatermarkZindex();

    boolean canOpenWithNativeModule(String uri);

    Context getApplicationContext();
}
