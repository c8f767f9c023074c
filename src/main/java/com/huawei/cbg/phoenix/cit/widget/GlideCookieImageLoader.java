/*
 * Loads an image through Glide and sends the url's stored cookies as a cookie request header.
 * Placeholder and error settings accumulate in requestOptions and take effect only in loadInto, so
 * they may be set before or after from. from must run before loadInto, because loadInto uses the
 * request builder that from creates.
 */
package com.huawei.cbg.phoenix.cit.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.cit.widget.image.IImageLoader;

/**
 * Glide based image loader that sends the stored cookies of the url
 */
public class GlideCookieImageLoader implements IImageLoader {
    private RequestBuilder<Drawable> requestBuilder;

    private RequestOptions requestOptions = new RequestOptions();

    @Override
    public IImageLoader placeHolder(int resId) {
        // RequestOptions methods return the options to keep, so the result is reassigned.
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
        // The cookie lookup passes through null2String before it becomes the header value.
        String cookies = CookieUtils.getCookie(url, null);
        cookies = PxStringUtils.null2String(cookies);
        Headers headers = new LazyHeaders.Builder().addHeader("cookie", cookies).build();
        GlideUrl glideUrl = new GlideUrl(url, headers);
        // Replaces any earlier request, while options set so far stay in requestOptions.
        requestBuilder = Glide.with(context).load(glideUrl);
        return this;
    }

    @Override
    public void loadInto(ImageView imageView) {
        requestBuilder.apply(requestOptions).into(imageView);
    }
}
