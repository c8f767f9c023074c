package com.huawei.safebrowser.api;

import android.webkit.WebView;

/**
 * The proxy the safe browser's pages go through.
 */
public interface ProxyAPI {
    void setProxy(WebView webview);

    boolean isSpecialAccess(String url);

    String getProxyType();

    String getCurrentProxyServer();
}
