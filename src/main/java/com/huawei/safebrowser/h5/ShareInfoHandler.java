/*
 * Fills the shared WebPageInfo instance with a page's share data. The "url", "image", "content"
 * and trimmed "title" fields become its URL, image URL, description and custom title. handleRsp
 * defers to the base class.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.webkit.WebView;

import com.huawei.safebrowser.api.WebPageInfo;

import org.json.JSONObject;

public class ShareInfoHandler extends BaseMessageHandler {

    @Override
    public boolean filter(String data) {
        return true;
    }

    @Override
    public void handleReq(Context context, WebView webview, JSONObject icallback) {
        String img_adrr = icallback.optString("image");
        String content = icallback.optString("content");
        // Only the title is trimmed: " Report " is stored as "Report", and a missing title becomes
        // "".
        String title = icallback.optString("title").trim();
        String url = icallback.optString("url");
        WebPageInfo.getInstance().setUrl(url);
        WebPageInfo.getInstance().setImageUrl(img_adrr);
        WebPageInfo.getInstance().setDescribe(content);
        WebPageInfo.getInstance().setCustomTitle(title);
    }

    @Override
    public void handleRsp(Object param) {
        super.handleRsp(param);
    }
}
