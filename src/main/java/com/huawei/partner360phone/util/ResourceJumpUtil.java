package com.huawei.partner360phone.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360phone.activity.VideoDetailActivity;

/**
 * Opens a resource of the old lists: a video (type 2) in {@link VideoDetailActivity}, any other
 * resource as a web page, its link being the content for a type 19 (web content) resource and
 * the path otherwise.
 */
public final class ResourceJumpUtil {
    private static final String TAG = "ResourceJumpUtil";

    private static final int TYPE_VIDEO = 2;

    private static final int TYPE_WEB_CONTENT = 19;

    private ResourceJumpUtil() {
    }

    public static void toVideoOrWebView(Activity activity, String resourceId, int type, String content,
                                        String path, String name) {
        if (type == TYPE_VIDEO) {
            Intent intent = new Intent(activity, VideoDetailActivity.class);
            intent.putExtra("RESOURCE_PARAM", resourceId);
            intent.putExtra("RESOURCE_CONTENT", content);
            activity.startActivity(intent);
            return;
        }
        String url = type == TYPE_WEB_CONTENT ? content : path;
        if (StringUtils.isEmpty(url)) {
            PhX.log().e(TAG, "no link to open for " + name + ", type:" + type);
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            PhX.log().e(TAG, "no web view for " + name + ":" + e.getMessage());
        }
    }
}
