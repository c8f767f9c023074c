package com.huawei.cbg.phoenix.security.watermark.bean;

import android.graphics.Bitmap;

/**
 * An image watermark: the mark, its width as a fraction of the background's, and its alpha.
 */
public class WatermarkImage extends WatermarkBase<WatermarkImage> {
    private final Bitmap image;
    private Bitmap backgroundBitmap;
    private double size = 0.2;
    private int imageAlpha = 255;

    public WatermarkImage(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    /** The picture to mark, when it is not given by path. */
    public WatermarkImage setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
        return this;
    }

    public double getSize() {
        return size;
    }

    public WatermarkImage setSize(double size) {
        this.size = size;
        return this;
    }

    public int getImageAlpha() {
        return imageAlpha;
    }

    public WatermarkImage setImageAlpha(int imageAlpha) {
        this.imageAlpha = imageAlpha;
        return this;
    }
}
