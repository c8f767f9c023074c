/*
 * Answers a page's zone query the same way the language handler does. handleReq stores the web
 * view and request uri, takes the value from Utils.getRealZone and calls handleRsp at once.
 * handleRsp builds {"id": query, "zone": value}, posts App.nativeCallback to the main thread and
 * clears the stored fields afterwards.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.huawei.safebrowser.utils.Utils;

import java.net.URI;

import org.json.JSONObject;

public class ZoneHandler extends BaseMessageHandler {
    private String mUri;
    private WebView mWebView;

    @Override
    public boolean filter(String data) {
        return true;
    }

    @Override
    public void handleReq(Context context, WebView webview, JSONObject icallback) {
        this.mWebView = webview;
        mUri = icallback.optString("uri");

        String zone = Utils.getRealZone();
        handleRsp(zone);
    }

    @Override
    public void handleRsp(Object param) {
        try {
            String zone = param == null ? "" : param.toString();
            final JSONObject jsonObject = new JSONObject();
            // Captured into a local before posting, so the task uses this request's view.
            final WebView webView = mWebView;
            URI uri = URI.create(mUri);
            jsonObject.put("id", uri.getQuery());
            jsonObject.put("zone", zone);

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:App.nativeCallback(" + jsonObject + ")");
                    mUri = null;
                    mWebView = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
