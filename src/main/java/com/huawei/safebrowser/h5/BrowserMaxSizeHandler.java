/*
 * Turns a page message into a full-screen toggle. When the web view is a SafeWebView with a
 * full-screen callback set, the message's "data" field picks the state passed to that callback.
 * Responses are ignored.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.webkit.WebView;

import com.huawei.safebrowser.view.SafeWebView;

import org.json.JSONObject;

public class BrowserMaxSizeHandler extends BaseMessageHandler {
    private static final String YES = "yes";

    @Override
    public void handleReq(Context context, WebView webView, JSONObject icallback) {
        if (!(webView instanceof SafeWebView)) {
            return;
        }

        SafeWebView view = (SafeWebView) webView;
        if (null == view.getmFullScreenChangedCallback()) {
            return;
        }

        // Only the exact lowercase string "yes" enables full screen. A missing field, "YES" or any
        // other value calls onFullScreen(false).
        String data = icallback.optString("data");
        if (YES.equals(data)) {
            view.getmFullScreenChangedCallback().onFullScreen(true);
        } else {
            view.getmFullScreenChangedCallback().onFullScreen(false);
        }
    }

    @Override
    public void handleRsp(Object param) {
        // Do nothing
    }
}
