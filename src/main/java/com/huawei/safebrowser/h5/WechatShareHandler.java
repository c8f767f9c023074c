/*
 * Stores a page's share image URL, description and trimmed title in the shared WebPageInfo
 * instance. It then loads a thumbnail bitmap from the same image URL into that instance. Nothing
 * is sent back to the page.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.huawei.safebrowser.api.WebPageInfo;
import com.huawei.safebrowser.utils.Utils;

import org.json.JSONObject;

public class WechatShareHandler extends BaseMessageHandler {

    @Override
    public boolean filter(String data) {
        return true;
    }

    @Override
    public void handleReq(Context context, WebView webview, JSONObject icallback) {
        String img_adrr = icallback.optString("image");
        String content = icallback.optString("content");
        String title = icallback.optString("title").trim();
        WebPageInfo.getInstance().setImageUrl(img_adrr);
        WebPageInfo.getInstance().setDescribe(content);
        WebPageInfo.getInstance().setCustomTitle(title);

        // The bitmap is fetched synchronously on the calling thread, after the text fields have
        // already been set.
        Bitmap bitmap = Utils.getShareThrumbBitmap(img_adrr);
        WebPageInfo.getInstance().setOriThumbnail(bitmap);
    }

    @Override
    public void handleRsp(Object param) {
        //Do nothing
    }
}
