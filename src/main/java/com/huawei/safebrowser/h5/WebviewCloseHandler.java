/*
 * Closes the hosting BrowserActivity when a page asks to, and does nothing for other contexts. The
 * message content and the web view are not used.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.webkit.WebView;

import com.huawei.safebrowser.activity.BrowserActivity;

import org.json.JSONObject;

public class WebviewCloseHandler extends BaseMessageHandler {

    @Override
    public boolean filter(String data) {
        return true;
    }

    @Override
    public void handleReq(final Context context, final WebView webview, final JSONObject icallback) {
        // finish runs on the calling thread with no main-looper post, unlike the back handler.
        if (context instanceof BrowserActivity) {
            ((BrowserActivity) context).finish();
        }
    }
}
