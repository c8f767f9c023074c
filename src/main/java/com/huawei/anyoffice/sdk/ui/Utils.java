package com.huawei.anyoffice.sdk.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * UI helpers of the SDK screens: toasts, the SDK's art (kept in assets under "drawable/"), hosts
 * of URLs.
 */
public class Utils {
    private Utils() {
    }

    public static void showToast(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, duration).show();
    }

    /**
     * The SDK image of that name from assets/drawable, or null when it is missing.
     */
    public static Drawable getDrawable(Context context, String name) {
        try (InputStream in = context.getAssets().open("drawable/" + name)) {
            return new BitmapDrawable(context.getResources(), in);
        } catch (IOException e) {
            Log.e("Utils", "getDrawable: no asset " + name);
            return null;
        }
    }

    public static int dip2px(Context context, int dip) {
        return dip2px(context, (float) dip);
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The host of a URL without its port, or "" when the URL has none.
     */
    public static String getHostFromUrlWithoutPort(String url) {
        if (url == null) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
