/*
 * Opens a share menu for data sent by a page, then answers the page through a JavaScript callback.
 * handleReq stores the request's web view and "uri", builds a new WebPageInfo (not the shared
 * instance) from the url, title, description and thumbnail fields, and posts menu creation to the
 * main thread. handleRsp must come after handleReq, because it reads the stored uri and web view
 * to build the reply and then clears them. A second request arriving before the response replaces
 * the stored values.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.huawei.safebrowser.activity.BrowserActivity;
import com.huawei.safebrowser.api.WebPageInfo;
import com.huawei.safebrowser.utils.Utils;
import com.huawei.safebrowser.view.menu.MenuSwith;

import java.net.URI;

import org.json.JSONObject;

public class H5ShareUrlHandler extends BaseMessageHandler {
    /**
     * Request uri whose query string becomes the reply's "id". It is set by handleReq and cleared
     * after a reply is sent.
     */
    private String mUri;
    private WebView mWebView;

    @Override
    public boolean filter(String data) {
        return true;
    }

    @Override
    public void handleReq(final Context context, WebView webview, JSONObject icallback) {
        this.mWebView = webview;
        mUri = icallback.optString("uri");
        String url = icallback.optString("url");
        String title = icallback.optString("title");
        String description = icallback.optString("description");
        String thumbnail = icallback.optString("thumbnail");

        final WebPageInfo info = new WebPageInfo();
        info.setUrl(url);
        info.setTitle(title);
        info.setDescribe(description);
        info.setImageUrl(thumbnail);

        // The thumbnail bitmap is fetched on the calling thread, before the post.
        info.setOriThumbnail(Utils.getShareThrumbBitmap(thumbnail));
        info.setCustomTitle(null);

        // The menu is created on the main looper. The task skips it when the context is not a
        // BrowserActivity or the activity is finishing or destroyed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != context && context instanceof BrowserActivity) {
                    if (((BrowserActivity) context).isFinishing()
                            || ((BrowserActivity) context).isDestroyed()) {
                    } else {
                        ((BrowserActivity) context).createShareMenu(MenuSwith.getDefaultMenuSwitch(), info);
                    }
                }
            }
        });
    }

    @Override
    public void handleRsp(Object param) {
        // param must be a non-null Integer. The cast sits outside the try block, so any other
        // value throws to the caller.
        int data = (int) param;
        try {
            JSONObject jsonObject = new JSONObject();
            URI uri = URI.create(mUri);
            jsonObject.put("id", uri.getQuery());
            JSONObject res = new JSONObject();
            res.put("result", data);
            jsonObject.put("data", res);
            mWebView.loadUrl("javascript:App.nativeCallback(" + jsonObject + ")");

            // Clearing happens only after loadUrl returns. If an earlier step throws, the stored
            // uri and web view stay set.
            mUri = null;
            mWebView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
