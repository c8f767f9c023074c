/*
 * Defines the engine the picker uses to draw images into ImageViews, from a Uri or a path, plus a
 * preview variant. It extends Serializable, so implementations should hold only serializable
 * state.
 */
package com.huawei.cit.widget.imagepicker.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 图片加载引擎
 */

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, Uri uri, ImageView imageView, int width, int height);

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();

    void displayImageImpl(Activity activity, String path, ImageView imageView, int width, int height, ImageView.ScaleType imageType);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);
}
