package com.huawei.cit.widget.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads an image from a url into an ImageView: set the source with from, options with the other
 * builders, then call loadInto.
 */
public interface IImageLoader {
    IImageLoader placeHolder(int resId);

    IImageLoader placeHolder(Drawable drawable);

    IImageLoader error(int resId);

    IImageLoader from(Context context, String url);

    void loadInto(ImageView imageView);
}
