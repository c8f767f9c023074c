/*
 * Wraps Glide behind IImageLoader. image() hands out a fresh loader, from names the context and
 * url, and the option calls collect placeholders and error images. loadInto applies those options
 * and starts the load.
 */
package com.huawei.cit.widget.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Entry point of the widgets' image loading, handing on to Glide.
 */
public final class PxGlide {
    private PxGlide() {
    }

    /**
     * @return a new loader for one image
     */
    public static IImageLoader image() {
        // A new loader per call keeps one image's options from reaching the next.
        return new GlideLoader();
    }

    /**
     * Loads with Glide; the options apply in loadInto.
     */
    private static final class GlideLoader implements IImageLoader {
        private RequestBuilder<Drawable> requestBuilder;
        /**
         * Kept apart from the request so options may be set before or after from.
         */
        private RequestOptions requestOptions = new RequestOptions();

        @Override
        public IImageLoader placeHolder(int resId) {
            requestOptions = requestOptions.placeholder(resId);
            return this;
        }

        @Override
        public IImageLoader placeHolder(Drawable drawable) {
            requestOptions = requestOptions.placeholder(drawable);
            return this;
        }

        @Override
        public IImageLoader error(int resId) {
            requestOptions = requestOptions.error(resId);
            return this;
        }

        @Override
        public IImageLoader from(Context context, String url) {
            // Glide.with ties the load to the context's lifecycle; from must come before loadInto,
            // which uses this builder.
            requestBuilder = Glide.with(context).load(url);
            return this;
        }

        @Override
        public void loadInto(ImageView imageView) {
            requestBuilder.apply(requestOptions).into(imageView);
        }
    }
}
