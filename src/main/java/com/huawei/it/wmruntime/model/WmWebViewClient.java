/*
 * Tracks page-load timing in the inner proxy's WmPerformance, clears WebView history once on
 * request, and lets the bridge and package modules supply responses for resource requests.
 * moduleCreated acts as the end marker: until onPageFinished stamps it, page starts and
 * intercepted requests keep updating their marks, and afterwards they stop. reset() drops the
 * proxy and the pending history flag, after which requests pass straight to the default handling.
 */
package com.huawei.it.wmruntime.model;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.log.WmLog;

/**
 * 自定义的WebViewClient类，用于辅助WebView获取页面信息
 */
public class WmWebViewClient extends WebViewClient {

    private final static String TAG = "wema:runtime:WmWebViewClient";
    private IWmInnerProxy mWebProxy;
    /**
     * One-shot flag: consumed by the next onPageStarted that has a proxy, then cleared.
     */
    private boolean mClearHistoryOnce = false;

    public WmWebViewClient() {
        super();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        WmLog.i(TAG, "onLoadResource " + url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        WmLog.i(TAG, "onPageFinished " + url);
        super.onPageFinished(webView, url);

        if (this.mWebProxy != null && TextUtils.isEmpty(this.mWebProxy.getPerformance().moduleCreated)) {
            WmLog.d(TAG, "moduleCreated");
            this.mWebProxy.getPerformance().moduleCreated = String.valueOf(System.currentTimeMillis());
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        WmLog.i(TAG, "onPageStarted " + url);
        super.onPageStarted(webView, url, favicon);

        // Overwritten on every page start until moduleCreated is set, so it holds the latest start
        // seen before the first onPageFinished.
        if (this.mWebProxy != null && TextUtils.isEmpty(this.mWebProxy.getPerformance().moduleCreated)) {
            WmLog.d(TAG, "createInstance");
            this.mWebProxy.getPerformance().createInstance = String.valueOf(System.currentTimeMillis());
        }

        if (mWebProxy != null && mClearHistoryOnce) {
            WmLog.i(TAG, "clearHistory");
            // Cleared before clearHistory() so the history is wiped only once per
            // setClearHistoryOnce(true).
            mClearHistoryOnce = false;
            mWebProxy.clearHistory();
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        WmLog.d(TAG, "onReceivedSslError " + sslError.getUrl());
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    public void reset() {
        WmLog.i(TAG, "reset " + getClass().getSimpleName());
        mWebProxy = null;
        mClearHistoryOnce = false;
    }

    public void setClearHistoryOnce(boolean clearHistoryOnce) {
        mClearHistoryOnce = clearHistoryOnce;
    }

    public void setInnerProxy(IWmInnerProxy webProxy) {
        this.mWebProxy = webProxy;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        // WebView calls this method on a background thread, not the UI thread; without a proxy no
        // marks are taken and no module is consulted.
        if (mWebProxy == null) {
            WmLog.w(TAG, "skip shouldInterceptRequest: " + request.getUrl());
            return super.shouldInterceptRequest(webView, request);
        }
        // loadResource is set once, on the first request before moduleCreated, while
        // resourceLoaded is overwritten by every such request. Example: requests at t=10 and t=25
        // give loadResource=10 and resourceLoaded=25, and once onPageFinished stamps moduleCreated
        // neither changes.
        if (TextUtils.isEmpty(this.mWebProxy.getPerformance().moduleCreated) && TextUtils.isEmpty(this.mWebProxy.getPerformance().loadResource)) {
            WmLog.d(TAG, "loadResource");
            this.mWebProxy.getPerformance().loadResource = String.valueOf(System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(this.mWebProxy.getPerformance().moduleCreated)) {
            WmLog.d(TAG, "resourceLoaded");
            this.mWebProxy.getPerformance().resourceLoaded = String.valueOf(System.currentTimeMillis());
        }
        // 先交给bridge拦截请求
        WebResourceResponse response = WmCore.bridge().interceptRequest(mWebProxy, request);
        // bridge未处理时，再交给pkg拦截
        if (response == null) {
            // The package module is asked only when the bridge returned null; the first non-null
            // response wins.
            response = WmCore.pkg().interceptRequest(mWebProxy, request);
        }
        if (response != null) {
            return response;
        }
        WmLog.w(TAG, "transformPath, " + request.getUrl() + " not transform");

        // Neither module handled the URL, so the WebView loads it normally.
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // 可用于拦截页面跳转事件
        WmLog.d(TAG, "shouldOverrideUrlLoading " + request.getUrl());
        return super.shouldOverrideUrlLoading(webView, request);
    }
}
