/*
 * Implements the picker's image loader on top of Glide. Every display method hands a Glide
 * request, tied to the Activity's lifecycle, to the target ImageView. The privacy flag chosen at
 * construction decides whether decoded images may be written to Glide's disk cache.
 */
package com.huawei.cit.widget.imagepicker.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.cbg.phoenix.util.PxResourceUtil;
import com.huawei.cit.widget.imagepicker.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {
    /**
     * Needed because ImageLoader extends Serializable.
     */
    private static final long serialVersionUID = -2017335421660716369L;

    /**
     * When true, requests use DiskCacheStrategy.NONE, so loaded images are not written to disk;
     * the no-argument constructor leaves it false.
     */
    private boolean privacyMode;

    public GlideImageLoader(boolean privacyMode) {
        this.privacyMode = privacyMode;
    }

    public GlideImageLoader() {

    }

    /**
     * Only the three listed scale types set a transformation, and any other type keeps Glide's
     * default. The same drawable serves as both placeholder and error image. Preferring RGB_565
     * asks for two bytes per pixel instead of four, halving bitmap memory where Glide honours it.
     */
    private RequestOptions createOptions(ImageView.ScaleType type) {
        RequestOptions options = new RequestOptions();
        if (type == ImageView.ScaleType.CENTER_CROP) {
            options.centerCrop();
        } else if (type == ImageView.ScaleType.FIT_CENTER) {
            options.fitCenter();
        } else if (type == ImageView.ScaleType.CENTER_INSIDE) {
            options.centerInside();
        }
        options.placeholder(R.drawable.imagepicker_ic_default_image);
        options.error(R.drawable.imagepicker_ic_default_image);
        options.priority(Priority.HIGH);
        options.format(DecodeFormat.PREFER_RGB_565);
        options.diskCacheStrategy(privacyMode ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC);

        return options;
    }

    @Override
    public void displayImage(Activity activity, Uri uri, ImageView imageView, int width, int height) {
        // The Uri overload always center-crops.
        RequestOptions options = createOptions(ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity)                             //配置上下文
                .load(uri)      //设置图片路径
                .apply(options)
                .into(imageView);
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path overload also center-crops, by delegating with a fixed scale type.
        displayImageImpl(activity, path, imageView, width, height, ImageView.ScaleType.CENTER_CROP);
    }


    @Override
    public void clearMemoryCache() {

    }

    @Override
    public void displayImageImpl(Activity activity, String path, ImageView imageView, int width, int height, ImageView.ScaleType imageType) {
        RequestOptions options = createOptions(imageType);
        // The path is turned into a Uri through PxResourceUtil, whereas the preview method builds
        // a file Uri directly from the path.
        Glide.with(activity)                             //配置上下文
                .load(PxResourceUtil.getUriByPath(activity, path))      //设置图片路径
                .apply(options)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Preview applies only the disk cache option, so there is no placeholder and Glide's
        // default disk caching applies unless privacy mode is on.
        Glide.with(activity)                             //配置上下文
                .load(Uri.fromFile(new File(path)))      //设置图片路径
                .apply(new RequestOptions().diskCacheStrategy(privacyMode ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC))
                .into(imageView);
    }
}
