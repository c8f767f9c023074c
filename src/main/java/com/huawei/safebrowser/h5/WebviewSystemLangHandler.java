/*
 * Answers a page's language query. handleReq stores the web view and request uri, reads the
 * current language from the context and immediately calls handleRsp. handleRsp posts
 * App.nativeCallback with the uri's query as "id" and the language as "lang". The stored fields
 * are cleared inside the posted task, after the callback.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.huawei.safebrowser.utils.Utils;

import java.net.URI;

import org.json.JSONObject;

public class WebviewSystemLangHandler extends BaseMessageHandler {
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

        String lang = Utils.currentLang(context);
        handleRsp(lang);
    }

    @Override
    public void handleRsp(Object param) {
        try {
            // A null param becomes "", so the reply still carries a "lang" key.
            String lang = param == null ? "" : param.toString();
            final JSONObject jsonObject = new JSONObject();
            URI uri = URI.create(mUri);
            jsonObject.put("id", uri.getQuery());
            jsonObject.put("lang", lang);

            // Copied into a local so the posted task uses the view captured by this call.
            final WebView webView = mWebView;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (webView == null) {
                        return;
                    }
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
