/*
 * Copies the "content" and "netAddr" fields of a page message into the shared WebPageInfo instance
 * as its description and image URL. Every message passes filter, and no response is sent.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.webkit.WebView;

import com.huawei.safebrowser.api.WebPageInfo;

import org.json.JSONObject;

public final class CollectionHandler extends BaseMessageHandler {

    @Override
    public boolean filter(String data) {
        return true;
    }

    @Override
    public void handleReq(Context context, WebView webview, JSONObject icallback) {
        // optString returns an empty string for a missing field, so an absent field overwrites the
        // stored value with "".
        String content = icallback.optString("content");
        String imgAdrr = icallback.optString("netAddr");
        WebPageInfo.getInstance().setDescribe(content);
        WebPageInfo.getInstance().setImageUrl(imgAdrr);
    }

    @Override
    public void handleRsp(Object param) {
        //Do nothing
    }
}
