/*
 * The test draws a 1600x1200 photo full of random circles and per-pixel noise, so JPEG cannot
 * shrink it easily. It passes the photo to CameraTool.transImage with a 400 KiB limit and asserts
 * the written file is non-empty and within that limit. Native graphics mode makes Canvas and
 * getPixels act on real pixel data.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.utils;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Random;

/**
 * The camera bundle's photo writing: a photo resized and held under the caller's size limit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraToolTest {
    @Test
    public void photoWrittenWithALimitFitsTheLimit() throws Exception {
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        // A fixed seed of 7 makes the image, and so the compressed size, the same on every run.
        Random random = new Random(7);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 3000 circles of radius 5 to 44 pixels, in random colours and at random spots, leave few
        // flat areas.
        for (int i = 0; i < 3000; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawCircle(random.nextInt(1600), random.nextInt(1200), 5 + random.nextInt(40), paint);
        }
        // a camera's grain over the shapes
        int[] pixels = new int[1600 * 1200];
        photo.getPixels(pixels, 0, 1600, 0, 0, 1600, 1200);
        for (int i = 0; i < pixels.length; i++) {
            // The grain is an offset from -12 to 12, shared by the three channels of a pixel.
            int grain = random.nextInt(25) - 12;
            // Each channel is clamped to 0..255, so a channel at 250 with grain 12 stays at 255
            // instead of overflowing.
            pixels[i] = Color.rgb(Math.max(0, Math.min(255, Color.red(pixels[i]) + grain)),
                Math.max(0, Math.min(255, Color.green(pixels[i]) + grain)),
                Math.max(0, Math.min(255, Color.blue(pixels[i]) + grain)));
        }
        photo.setPixels(pixels, 0, 1600, 0, 0, 1600, 1200);
        File file = File.createTempFile("photo", ".jpg");
        // 400 × 1024 = 409,600 bytes.
        long limit = 400L * 1024L;

        // The photo is 1600 wide and 1200 high, and 1200 and 1600 are passed in that order as the
        // target size.
        CameraTool.transImage(photo, file.getPath(), 1200, 1600, limit);

        // The message prints the real size, so a failure shows by how much the limit was missed.
        assertTrue(file.length() + " bytes", file.length() > 0 && file.length() <= limit);
    }
}
