/*
 * Handles a back request from a page by stepping back in the web view's history, or by closing the
 * hosting BrowserActivity when no history is left.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.huawei.safebrowser.activity.BrowserActivity;

import org.json.JSONObject;

public class WebviewBackHandler extends BaseMessageHandler {

    @Override
    public boolean filter(String data) {
        return true;
    }

    @Override
    public void handleReq(final Context context, final WebView webview, final JSONObject icallback) {
        // Posted to the main looper so navigation and finish run on the UI thread. The request
        // fields are never read.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    // With no history and a context that is not a BrowserActivity, the request has
                    // no effect.
                    if (context instanceof BrowserActivity) {
                        ((BrowserActivity) context).finish();
                    }
                }
            }
        });
    }
}
