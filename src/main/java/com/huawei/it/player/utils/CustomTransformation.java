/*
 * Shrinks the picture by the sampling factor, then box-blurs it once along rows and once along
 * columns, which away from the edges averages each pixel over a square of side 2·radius+1; the
 * result keeps the shrunk size.
 */
package com.huawei.it.player.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide blur for the audio player's background: the picture is scaled down by sampling, then
 * box-blurred with radius.
 */
public class CustomTransformation extends BitmapTransformation {
    private final int radius;

    private final int sampling;

    public CustomTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division shrinks, e.g. 1080×720 with sampling 4 gives 270×180; Math.max keeps at
        // least one pixel, and sampling must be non-zero.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        blur(pixels, width, height, true);
        blur(pixels, width, height, false);
        // setPixels needs a mutable bitmap, hence the mutable ARGB_8888 copy.
        Bitmap out = small.copy(Bitmap.Config.ARGB_8888, true);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * One pass of a box blur, along rows or along columns.
     */
    private void blur(int[] pixels, int width, int height, boolean rows) {
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            // The line is copied out first so the averages read original values while results are
            // written back in place.
            for (int i = 0; i < length; i++) {
                line[i] = pixels[rows ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                int n = 0;
                // The window is clipped at the ends, so with radius 2 the first pixel averages 3
                // values; alpha uses >>> to avoid sign extension.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                pixels[rows ? l * width + i : i * width + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius and sampling go into the key so differently blurred results are cached apart.
        messageDigest.update(("player.blur." + radius + "." + sampling).getBytes(StandardCharsets.UTF_8));
    }
}
