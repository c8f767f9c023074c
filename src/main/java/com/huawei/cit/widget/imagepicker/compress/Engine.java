package com.huawei.cit.widget.imagepicker.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses one image: decodes it at a sample size chosen from its side lengths, turns it
 * upright by its EXIF orientation and writes it as a JPEG of quality 60.
 */
class Engine {
    private final String srcImg;
    private final File tagImg;
    private int srcWidth;
    private int srcHeight;
    private int width;
    private int height;

    Engine(String srcImg, File tagImg) throws IOException {
        this.srcImg = srcImg;
        this.tagImg = tagImg;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(srcImg, options);
        srcWidth = options.outWidth;
        srcHeight = options.outHeight;
    }

    /**
     * The sample size: 1 for small images, more the longer the long side gets, so the result
     * keeps about 1280 px on its long side.
     */
    private int computeSize() {
        srcWidth = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;
        srcHeight = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;
        int longSide = Math.max(srcWidth, srcHeight);
        int shortSide = Math.min(srcWidth, srcHeight);
        float scale = longSide == 0 ? 1 : (float) shortSide / longSide;
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide < 10240) {
                return 4;
            } else {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }

    private Bitmap rotatingImage(Bitmap bitmap) throws IOException {
        int orientation = new ExifInterface(srcImg).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int angle;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * @return the compressed image's width, once compress ran
     */
    int getWidth() {
        return width;
    }

    /**
     * @return the compressed image's height, once compress ran
     */
    int getHeight() {
        return height;
    }

    /**
     * @return the compressed file
     * @throws IOException when the image cannot be read or the file not written
     */
    File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = computeSize();
        Bitmap tagBitmap = BitmapFactory.decodeFile(srcImg, options);
        if (tagBitmap == null) {
            throw new IOException("cannot decode " + srcImg);
        }
        tagBitmap = rotatingImage(tagBitmap);
        width = tagBitmap.getWidth();
        height = tagBitmap.getHeight();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        tagBitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        tagBitmap.recycle();
        try (FileOutputStream fos = new FileOutputStream(tagImg)) {
            fos.write(stream.toByteArray());
        }
        return tagImg;
    }
}
