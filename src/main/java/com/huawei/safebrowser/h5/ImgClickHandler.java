/*
 * Opens PreImageActivity to preview an image a page reports as clicked. The message's "current"
 * URL and its "list" array are passed as the intent extras "image_url" and "urllist". No response
 * is sent.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.huawei.safebrowser.activity.PreImageActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ImgClickHandler extends BaseMessageHandler {

    @Override
    public boolean filter(String data) {
        return true;
    }

    @Override
    public void handleReq(Context context, WebView webview, JSONObject icallback) {
        // Only the current URL is trimmed. List entries are copied as given.
        String imgUrl = icallback.optString("current").trim();
        JSONArray imgArray = icallback.optJSONArray("list");

        ArrayList<String> imgUrlList = new ArrayList<String>();
        // A missing or empty "list" still sends an empty ArrayList, so the extra is always
        // present.
        if (imgArray != null && imgArray.length() > 0) {
            for (int i = 0; i < imgArray.length(); i++) {
                imgUrlList.add(imgArray.optString(i));
            }
        }

        Intent intent = new Intent(context, PreImageActivity.class);
        intent.putExtra("urllist", imgUrlList);
        intent.putExtra("image_url", imgUrl);
        context.startActivity(intent);
    }

    @Override
    public void handleRsp(Object param) {

    }
}
