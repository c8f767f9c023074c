/*
 * Decodes, downsizes, re-encodes and rotates images taken from file paths. compressImage(String)
 * first reads only the image bounds to choose a sample size, then decodes. It then re-encodes the
 * bitmap as JPEG at falling quality until it fits about 100 KB. getBitmapDegree maps the EXIF
 * orientation to a clockwise angle, which rotateBitmapByDegree and getRotatedUri use to turn the
 * image upright. Out-of-memory errors are caught and logged, returning null or the unrotated
 * input.
 */
package com.huawei.cit.widget.imagepicker.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.huawei.cbg.phoenix.PhX;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class BitmapUtil {
    private static final String TAG = "phx:imgpicker:BitmapUtil";

    /**
     * Bytes per kilobyte, used to turn the encoded length into KB.
     */
    public static final int SIZE_1024 = 1024;

    public static final int OPTIONS = 100;

    /**
     * Height bound for portrait images when choosing the decode sample size.
     */
    public static final float H_HEIGHT = 1920f;

    /**
     * Width bound for landscape or square images when choosing the decode sample size.
     */
    public static final float W_WIDTH = 1080f;

    /**
     * Target size in KB for the JPEG re-encode loop.
     */
    public static final int COMPRESS_SIZE = 100;

    public static final int QUALITY = 100;

    public static final int DEGREE_90 = 90;

    public static final int DEGREE_180 = 180;

    public static final int DEGREE_270 = 270;

    /**
     * Quality step subtracted after each re-encode pass.
     */
    public static final int DEGREE = 10;

    private BitmapUtil() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static Bitmap compressImage(Bitmap image) {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            image.compress(Bitmap.CompressFormat.JPEG, QUALITY, baos);
            int options = QUALITY;
            // Integer division makes the check coarse: 103,000 bytes / 1024 = 100, which is not
            // over 100, so the loop stops. Each pass encodes at options, starting at 100, then
            // lowers it by 10.
            while ((baos.toByteArray().length / SIZE_1024) > COMPRESS_SIZE) {
                // 重置baos即清空baos
                baos.reset();
                // 这里压缩options%，把压缩后的数据存放到baos中
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);

                options -= DEGREE;
            }
            try (ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray())) {
                // Decoding the final JPEG bytes gives a bitmap matching the reduced quality;
                // returns null on OOM or IOException.
                return BitmapFactory.decodeStream(isBm, null, null);
            } catch (OutOfMemoryError e) {
                PhX.log().e(TAG, "Compress image failed, OutOfMemory error.");
            }
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * On success the input bitmap is recycled unless it is the one returned, so callers must use
     * only the returned one. If memory runs out, the unrotated input comes back.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same instance when nothing changes, for example at 0
            // degrees, so that one must not be recycled.
            if (newBitmap != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return newBitmap;
        } catch (OutOfMemoryError e) {
            PhX.log().e(TAG, "rotateBitmapByDegree failed: " + e.getMessage(), e);
            return bitmap;
        }
    }

    public static Bitmap compressImage(String path) {
        // 获取bitmap，如果图片很大，获取的时候防止内存溢出，图片压缩
        BitmapFactory.Options op = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        op.inJustDecodeBounds = true;
        // 当inJustDecodeBounds设为true时，不会加载图片仅获取图片尺寸信息
        BitmapFactory.decodeFile(path, op);
        op.inJustDecodeBounds = false;
        // 表示缩放比，一般固定搞成2的指数即32 16 8 ...
        if (op.outWidth >= op.outHeight && op.outWidth > W_WIDTH) {
            op.inSampleSize = (int) (op.outWidth / W_WIDTH);
        } else if (op.outWidth < op.outHeight && op.outHeight > H_HEIGHT) {
            op.inSampleSize = (int) (op.outHeight / H_HEIGHT);
        }
        // Covers images within bounds and failed bounds reads; a sample size of 1 decodes at full
        // size.
        if (op.inSampleSize <= 0) {
            op.inSampleSize = 1;
        }

        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(path, op);
        } catch (OutOfMemoryError e) {
            PhX.log().e(TAG, "Compress image by path failed, OutOfMemory error.");
            return null;
        }
        // A file that cannot be decoded gives null rather than reaching the JPEG loop.
        return bitmap == null ? null : BitmapUtil.compressImage(bitmap);
    }

    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // 图片旋转角度
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to an angle; flips, transposes and unknown values
            // give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = DEGREE_90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = DEGREE_180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = DEGREE_270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        return degree;
    }

    public static Bitmap rotateBitmapByDegree(String path, int degree) {
        Bitmap result;
        try {
            // Decodes at full size with no sampling, so large files can hit the OOM catch below.
            Bitmap bm = BitmapFactory.decodeFile(path);
            // 根据旋转角度，生成旋转矩阵
            result = bm == null ? null : rotateBitmapByDegree(bm, degree);
        } catch (OutOfMemoryError e) {
            PhX.log().e(TAG, "rotateBitmapByDegree failed: " + e.getMessage(), e);
            result = null;
        }
        return result;
    }

    /**
     * A rotated photo is saved into MediaStore and its content Uri returned. An unrotated photo,
     * a decode that runs out of memory, or a failed insert yields the file's own Uri.
     */
    public static Uri getRotatedUri(Activity act, String path) {
        // 手机拍摄图片后，图片角度处理
        int degree = BitmapUtil.getBitmapDegree(path);
        if (degree != 0) {
            // 旋转图片， 更改角度适应手机
            Bitmap bmp;
            try {
                bmp = BitmapFactory.decodeFile(path);
            } catch (OutOfMemoryError e) {
                PhX.log().e(TAG, "Get rotated uri failed, OutOfMemory error.");
                return Uri.fromFile(new File(path));
            }
            // On OOM during rotation this is the unrotated bitmap, which is still saved below.
            Bitmap rotateBmp = rotateBitmapByDegree(bmp, degree);
            // Null title and description; a null result means the insert failed, handled by the
            // fallback.
            String inserted = MediaStore.Images.Media.insertImage(act.getContentResolver(), rotateBmp, null, null);
            return inserted == null ? Uri.fromFile(new File(path)) : Uri.parse(inserted);
        }
        return Uri.fromFile(new File(path));
    }
}
