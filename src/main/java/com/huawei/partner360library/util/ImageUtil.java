/*
 * Loads remote images into ImageViews with Glide, attaching session headers built by setGlideUrl,
 * and encodes bitmaps to Base64. The three bind methods return silently on a null view and differ
 * only in placeholder and corner rounding. Each uses DiskCacheStrategy.ALL, so both the source and
 * the transformed image are cached on disk.
 */
package com.huawei.partner360library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.R;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

/**
 * Description: Image Load Util
 **/
public class ImageUtil {

    private static final String TAG = "ImageUtil";

    public static void bindImageToView(Context context, ImageView imageView, String imgPath) {
        if (imageView == null) {
            return;
        }
        GlideUrl url = setGlideUrl(imgPath, context);
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Shows the default_resource drawable while the image loads.
     */
    public static void bindImageToViewWithDefault(Context context, ImageView imageView, String imgPath) {
        if (imageView == null) {
            return;
        }
        GlideUrl url = setGlideUrl(imgPath, context);
        Glide.with(context).load(url)
                .placeholder(context.getResources().getDrawable(R.drawable.default_resource))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     *
     * @param context
     * @param imageView ImageView
     * @param imgPath img url path
     * @param radius corner radius
     */
    public static void bindRoundImageToView(Context context, ImageView imageView, String imgPath, int radius) {
        // radius is passed to RoundedCorners, which applies it in pixels to the decoded bitmap.
        if (imageView == null) {
            return;
        }
        GlideUrl url = setGlideUrl(imgPath, context);
        Glide.with(context).load(url)
                .placeholder(context.getResources().getDrawable(R.drawable.default_resource))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * quality is passed to Bitmap.compress (0 to 100, ignored for lossless formats); on any
     * exception the error is logged and null is returned.
     */
    public static String bmpToBase64(Bitmap itemBitmap,Bitmap.CompressFormat bmpFormat,int quality) {
        try(ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            itemBitmap.compress(bmpFormat,quality,bos);
            byte[] bytes = bos.toByteArray();
            // java.util.Base64 produces standard padded Base64 with no line breaks.
            return Base64.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            PhX.log().e(TAG,"bmpToBase64 error : " + e.getMessage());
        }
        return null;
    }

    /**
     * The path is first rewritten by checkToUmagUrl; the cookie header joins the cookie and
     * variable token with ";", and csrf-token and User-Agent headers are added.
     */
    private static GlideUrl setGlideUrl(String imgPath,Context context) {
        imgPath = CommonUtils.checkToUmagUrl(imgPath);
        return new GlideUrl(imgPath,
                new LazyHeaders.Builder().addHeader("cookie", CommonUtils.getCookie() + ";" + CommonUtils.getVariableToken())
                        .addHeader("csrf-token", CommonUtils.getCsrfToken())
                        .addHeader("User-Agent", CommonUtils.getUserAgent(context)).build());
    }
}
