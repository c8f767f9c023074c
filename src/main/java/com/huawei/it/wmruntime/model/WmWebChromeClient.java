/*
 * Records page-load timing marks into the inner proxy's WmPerformance as the WebView reports
 * loading progress; console messages and file chooser requests fall through to the default
 * WebChromeClient behaviour.
 */
package com.huawei.it.wmruntime.model;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.log.WmLog;

/**
 * 自定义的WebChromeClient类，用于辅助WebView获取页面信息
 */
public class WmWebChromeClient extends WebChromeClient {

    private final static String TAG = "wema:runtime:WmWebChromeClient";
    /**
     * Set through setInnerProxy and cleared by reset(). onProgressChanged skips its performance
     * marks while it is null.
     */
    private IWmInnerProxy mWebProxy;

    public WmWebChromeClient() {
        super();
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WmLog.d(TAG, "onProgressChanged, progress: " + newProgress);
        super.onProgressChanged(view, newProgress);
        if (this.mWebProxy == null) {
            return;
        }

        // The first progress callback that finds makePageInitialData empty stamps it with the
        // current epoch milliseconds as a decimal string; later callbacks leave it alone while it
        // is non-empty.
        if (TextUtils.isEmpty(this.mWebProxy.getPerformance().makePageInitialData)) {
            WmLog.d(TAG, "makePageInitialData");
            this.mWebProxy.getPerformance().makePageInitialData = String.valueOf(System.currentTimeMillis());
        }
        // At 100 both marks are set together and only once, guarded by initialDataIsReady alone;
        // they come from two separate clock reads, so they can differ by a millisecond or so. A
        // later load reaching 100 does not overwrite them unless the fields are emptied.
        if (newProgress == 100) {
            if (TextUtils.isEmpty(this.mWebProxy.getPerformance().initialDataIsReady)) {
                WmLog.d(TAG, "initialDataIsReady");
                this.mWebProxy.getPerformance().initialDataIsReady = String.valueOf(System.currentTimeMillis());
                WmLog.d(TAG, "setInitialData");
                this.mWebProxy.getPerformance().setInitialData = String.valueOf(System.currentTimeMillis());
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    public void reset() {
        WmLog.i(TAG, "reset " + getClass().getSimpleName());
        mWebProxy = null;
    }

    public void setInnerProxy(IWmInnerProxy webProxy) {
        this.mWebProxy = webProxy;
    }
}
