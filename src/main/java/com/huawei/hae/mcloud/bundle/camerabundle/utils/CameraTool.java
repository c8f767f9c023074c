/*
 * Static helpers for camera bitmaps: decode from a file or content URI at a given sample size,
 * rotate, scale to fit the screen or a maximum size, and write JPEG files. transImage chains them.
 * It scales the bitmap down to the bounds and, if a size limit is given, uses compressImage to
 * choose a JPEG quality. It then writes the file at that quality and recycles both the input and
 * the result.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.WindowManager;

import com.huawei.cbg.phoenix.PhX;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * CameraTool
 *
 */
public class CameraTool {

    private static final String TAG = Const.LOG_TAG + "CameraTool";

    private CameraTool() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Steps JPEG quality down by 10, from 100 to no lower than 10, until size*4 fits limitSize.
     * For example, with 400000 it stops once the output is at most 100000 bytes, after at most 9
     * re-encodes. The quality it settles on goes into quality[0], for writing the result at it.
     * Returns null on OutOfMemoryError or IOException.
     */
    public static Bitmap compressImage(Bitmap image, long limitSize, int[] quality) {
        Bitmap bitmap = null;
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            int options = 100;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            while (options > 10 && baos.toByteArray().length * 4 > limitSize) {
                baos.reset();
                options -= 10;
                PhX.log().d(TAG, "compressImage options = " + options + ", fileSize = " + limitSize);
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            quality[0] = options;

            // The returned bitmap is decoded from the final lossy bytes, so a caller that writes
            // it again at quality[0] encodes it a second time.
            try (ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray())) {
                bitmap = BitmapFactory.decodeStream(isBm, null, null);
            } catch (OutOfMemoryError error) {
                PhX.log().e(TAG, "Compress image failed, OutOfMemory error.");
            }
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        return bitmap;
    }

    /**
     * The caller's inSampleSize is applied to both dimensions; 2 gives half the width and half the
     * height. BitmapFactory returns null if the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromFile(String filePath, int inSampleSize) {
        Bitmap bitmap;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(filePath, options);
        return bitmap;
    }

    /**
     * Opens the URI through the application's ContentResolver. An IOException is logged and the
     * result is null.
     */
    public static Bitmap decodeSampledBitmapFromUri(Uri uri, int inSampleSize) {
        Bitmap bitmap = null;

        try (InputStream inputStream = PhX.getApplicationContext().getContentResolver().openInputStream(uri)) {

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);

            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;

            // the bounds pass consumed the first stream, so decode from a fresh one
            try (InputStream sampledStream = PhX.getApplicationContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(sampledStream, null, options);
            }
        } catch (IOException e) {
            PhX.log().w(TAG, "", e);
        }

        return bitmap;
    }

    /**
     * Rotates about the bitmap's centre into a new filtered bitmap and leaves the input untouched.
     * An angle of 0 or a null bitmap returns the input as is.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotationAngleDegree) {
        if (rotationAngleDegree != 0 && null != bitmap) {
            // create a matrix object
            Matrix matrix = new Matrix();
            matrix.setRotate(rotationAngleDegree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Deletes any existing file, whose result is only logged, then writes the bitmap as a JPEG at
     * quality 100. IOExceptions are logged, not thrown.
     */
    public static void saveFile(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            boolean delete = file.delete();
            PhX.log().w(TAG, "delete result:" + delete);
        }

        File tempFile = new File(filePath);
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(tempFile))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            PhX.log().w(TAG, "", e);
        }
    }

    /**
     * Pairs the long image edge with the long screen edge and the short edge with the short one,
     * so orientation does not matter, and never enlarges. For a 4000x3000 image on a 1080x1920
     * screen: 1920/4000=0.48 and 1080/3000=0.36, so the scale is 0.36 and the result is 1440x1080.
     */
    public static Bitmap scaleImage(Bitmap bitmap, Activity activity) {
        WindowManager manager = activity.getWindowManager();
        int screenW = manager.getDefaultDisplay().getWidth();
        int screenH = manager.getDefaultDisplay().getHeight();
        int imageH = bitmap.getHeight();
        int imageW = bitmap.getWidth();
        int biggerEdge = Math.max(imageW, imageH);
        int smallerEdge = Math.min(imageW, imageH);
        int bigScreenEdge = Math.max(screenW, screenH);
        int smallScreenEdge = Math.min(screenW, screenH);

        float scaleW = (float) bigScreenEdge / biggerEdge;
        float scaleH = (float) smallScreenEdge / smallerEdge;
        float scale = Math.min(scaleW, scaleH);
        if (scale > 1) {
            scale = 1;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, imageW, imageH, matrix, false);
    }

    /**
     * Trans image.
     *
     * @param imgPath      Image file path.
     * @param maxImgWidth  Image max width
     * @param maxImgHeight Image max height
     * @param limitSize    Image limit size
     */
    public static void transImage(Bitmap bitmap, String imgPath, int maxImgWidth, int maxImgHeight, long limitSize) {
        // Scales against the maximum size the same way scaleImage scales against the screen. For
        // example, 4000x3000 with 960 and 1280 gives 0.32 and 1280x960. A limitSize of 0 or less
        // skips compressImage and writes at quality 100, as does a failed compression.
        File file = new File(imgPath);
        try (FileOutputStream out = new FileOutputStream(file)) {

            int bpHeight = bitmap.getHeight();
            int bpWidth = bitmap.getWidth();
            int biggerEdge = Math.max(bpWidth, bpHeight);
            int smallerEdge = Math.min(bpWidth, bpHeight);
            int scaleH = Math.min(maxImgWidth, maxImgHeight);
            float scale = Math.min((float) Math.max(maxImgWidth, maxImgHeight) / biggerEdge, (float) scaleH / smallerEdge);
            if (scale > 1) {
                scale = 1;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, bpWidth, bpHeight, matrix, false);

            int[] quality = {100};
            if (limitSize > 0L) {
                Bitmap compressed = CameraTool.compressImage(dstbmp, limitSize, quality);
                if (compressed != null) {
                    dstbmp = compressed;
                }
            }

            if (dstbmp.compress(Bitmap.CompressFormat.JPEG, quality[0], out)) {
                out.flush();
            }

            // The caller's bitmap is recycled here, so it cannot be drawn or reused after this
            // call.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (!dstbmp.isRecycled()) {
                dstbmp.recycle();
            }
        } catch (IOException e) {
            PhX.log().w(TAG, "", e);
        }
    }

}
