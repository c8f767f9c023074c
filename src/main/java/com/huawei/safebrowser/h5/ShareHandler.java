/*
 * Copies the "image" and "content" fields of a page message into the shared WebPageInfo instance
 * as its image URL and description. Every message passes filter, and nothing is returned to the
 * page.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.webkit.WebView;

import com.huawei.safebrowser.api.WebPageInfo;

import org.json.JSONObject;

public class ShareHandler extends BaseMessageHandler {

    @Override
    public boolean filter(String data) {
        return true;
    }

    @Override
    public void handleReq(Context context,  WebView webview, JSONObject icallback) {
        // Missing fields come back as empty strings and replace earlier values.
        String img_adrr = icallback.optString("image");
        String content = icallback.optString("content");
        WebPageInfo.getInstance().setImageUrl(img_adrr);
        WebPageInfo.getInstance().setDescribe(content);
    }

    @Override
    public void handleRsp(Object param) {

    }
}
