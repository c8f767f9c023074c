/*
 * Supplies the browser's proxy hooks from the Weaccess SDK: proxy setup, the check for URLs routed
 * through WeAccess, a fixed type name and the current server.
 */
package com.huawei.mobile.idesk.browser;

import android.webkit.WebView;

import com.huawei.mobile.weaccess.policy.WeaccessFilter;
import com.huawei.mobile.weaccess.sdk.Weaccess;
import com.huawei.safebrowser.api.ProxyAPI;

public class WeAccessProxyAPI implements ProxyAPI {
    @Override
    public void setProxy(WebView webview) {
        // The webview argument is not used, because the proxy is set through the Weaccess
        // application context.
        Weaccess.setProxyKitKat(Weaccess.getApplicationContext());
    }

    @Override
    public boolean isSpecialAccess(String url)
    {
        return WeaccessFilter.getInstance().isWeAccess(url);
    }

    @Override
    public String getProxyType() {
        return "WeAccess";
    }

    @Override
    public String getCurrentProxyServer() {
        return Weaccess.getWeAccessServer();
    }
}
