/*
 * Shrinks photos for storage. getImageFile decodes a source image at a reduced sample size and
 * rotates it upright from its EXIF orientation. It then hands it to compressImage, which
 * re-encodes it as JPEG at falling quality until it fits a kilobyte limit and writes it to a new
 * timestamp-named file from createIdentPicTempPath. Each path argument is first checked with
 * FilePathValidator; a failed check is logged and ends the call with null, false or no action. The
 * remaining methods write a full-quality JPEG, build video paths, test whether a file decodes as
 * an image and recycle bitmaps.
 */
package com.huawei.appatomiccbb.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.file.CreateFileUtils;
import com.huawei.appatomiccbb.utils.file.FilePathValidator;
import com.huawei.appatomiccbb.utils.file.FileSecUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Date;

/**
 * PhotoCompressUtil
 *
 */
public final class PhotoCompressUtil {
    /**
     * Extension of the files named by createIdentPicTempPath; VIDEO_END plays the same role for
     * createIdentVideoTempPath.
     */
    public static final String IMAGE_END = ".jpg";

    public static final String VIDEO_END = ".mp4";

    /**
     * Compress picture by scaling picture
     *
     * @param srcPic  the original picture path
     * @param desDir  compressed image save path
     * @param maxSize max size of the picture
     * @return 图片文件
     */
    public static File getImageFile(String srcPic, String desDir, int maxSize) {
        if (!FilePathValidator.checkPath(srcPic) || !FilePathValidator.checkPath(srcPic)) {
            SysLogger.get().error("PhotoCompressUtil getImageFile srcPath or dirPath is invalid path");
            return null;
        }
        // set image format
        int standardIndex = 1;
        float width = 1920;
        float height = 1080;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels, so a large source can be measured cheaply.
        options.inJustDecodeBounds = true;
        // option sets true, do not load into memory
        BitmapFactory.decodeFile(srcPic, options);
        // 原图片的宽度
        int ow = options.outWidth;
        // 原图片的高度
        int oh = options.outHeight;
        // 压缩比例
        int broadenRatio = standardIndex;
        // The longer side is compared with 1080 for landscape images and 1920 for portrait ones.
        // For a 4000 by 3000 image the ratio is (int)(4000 / 1080) = 3. Square images, and sources
        // that could not be measured, keep the ratio of 1.
        if (ow > oh && ow > height) {
            // 宽大于高
            broadenRatio = (int) (ow / height);
        } else if (ow < oh && oh > width) {
            // 高大于宽
            broadenRatio = (int) (oh / width);
        } else {
            // other situation,especial ratio = 1
            Log.i("photo", " other :width ==height");
        }
        // 安全访问，压缩比例小于0，则不压缩
        if (broadenRatio <= 0) {
            // Keeps inSampleSize at 1 or more, where 1 means no scaling.
            broadenRatio = 1;
        }
        // set input image read
        options.inSampleSize = broadenRatio;
        // Must be cleared before the second decode; otherwise it again returns only the bounds and
        // no bitmap.
        options.inJustDecodeBounds = false;
        // compress
        Bitmap bitmap = BitmapFactory.decodeFile(srcPic, options);
        if (bitmap != null) {
            bitmap = changeImageLocate(srcPic, bitmap);
        }
        // If the image cannot be decoded, the original file is returned untouched: no compression
        // and no copy.
        if (bitmap == null) {
            return new File(srcPic);
        }
        // isDealloc is false, so compressImage does not recycle the decoded bitmap.
        return compressImage(false, bitmap, desDir, maxSize);
    }

    /**
     * Compress picture by scaling picture
     *
     * @param isDealloc isDealloc
     * @param bitmap    bitmap
     * @param desDir    compressed image save path
     * @param maxSize   max size of the picture
     * @return 图片文件
     */
    public static File compressImage(boolean isDealloc, Bitmap bitmap, String desDir, int maxSize) {
        if (!FilePathValidator.checkPath(desDir)) {
            SysLogger.get().error("PhotoCompressUtil compressImage desDir is invalid path");
            return null;
        }
        // All encoding happens in memory; the file is written only once the final size is known.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        OutputStream out = null;
        File result = null;
        // compress to bytearrayoutputstream
        try {
            // size is the maximum reference value of picture output, not the maximum value after compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            // set compress quality value, also set compress ratio
            int option = 90;
            // Size is measured in whole kilobytes by integer division, so 1500 bytes counts as 1
            // KB. After the full-quality pass, qualities 90, 80, ..., 0 are tried, at most eleven
            // encodings in all.
            while (byteArrayOutputStream.toByteArray().length / 1024 > maxSize) {
                // clean byteArrayOutputStream
                byteArrayOutputStream.reset();
                // setCompressValue(compress)
                bitmap.compress(Bitmap.CompressFormat.JPEG, option, byteArrayOutputStream);
                option -= 10;
                // After encoding at quality 0, option becomes -10 and the loop stops, so output
                // still above maxSize at quality 0 is written anyway.
                if (option >= 0) {
                    continue;
                }
                break;
            }
            // A null or empty path returns null without recycling the bitmap; the finally block
            // still closes the streams.
            String targetPath = createIdentPicTempPath(desDir);
            if (EmptyUtils.isEmpty(targetPath)) {
                return null;
            }
            result = new File(targetPath);
            // flush compress to byte
            out = Files.newOutputStream(result.toPath());
            // save picture to the file byteArrayOutputStream
            out.write(byteArrayOutputStream.toByteArray());
            out.flush();
            // Recycling happens only after a successful write, so when a write fails the caller
            // still holds a usable bitmap.
            if (isDealloc) {
                recycleBitmap(new Bitmap[]{bitmap});
            }
        } catch (IOException exception) {
            SysLogger.get().info("compressImage error");
            // On a write error null is returned, although the target file may already have been
            // created.
            result = null;
        } finally {
            // close resource
            FileSecUtils.close(out);
            FileSecUtils.close(byteArrayOutputStream);
        }
        return result;
    }

    /**
     * Compress picture by image quality compression
     *
     * @param bitmap  bitmap
     * @param desPath desPath
     */
    public static void qualityCompress(Bitmap bitmap, String desPath) {
        if (!FilePathValidator.checkPath(desPath)) {
            SysLogger.get().error("PhotoCompressUtil qualityCompress desDir is invalid path");
            return;
        }
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                OutputStream out = Files.newOutputStream(new File(desPath).toPath())) {
            // Encodes once at quality 100 with no size limit. Files.newOutputStream creates
            // desPath, or truncates it if it already exists.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            // save picture to the file byteArrayOutputStream
            out.write(byteArrayOutputStream.toByteArray());
            out.flush();
        } catch (IOException exception) {
            // Errors are only logged, so callers cannot tell whether the file was written.
            SysLogger.get().info("qualityCompress error");
        }
    }

    /**
     * createIdentPicTempPath
     *
     */
    public static String createIdentPicTempPath(String desDir) {
        if (!FilePathValidator.checkPath(desDir)) {
            SysLogger.get().error("PhotoCompressUtil createIdentPicTempPath desDir is invalid path");
            return null;
        }
        CreateFileUtils.createFolder(desDir);
        // The name comes from changeDate2StrHmszzz with the pattern yyyyMMdd_HHmmss_SSS. Two calls
        // within the same millisecond therefore return the same path, and the later write replaces
        // the earlier file.
        String result = desDir + File.separator + DateUtil.changeDate2StrHmszzz(new Date()) + IMAGE_END;
        // The joined path is checked again, because the directory check does not cover the final
        // file name.
        if (!FilePathValidator.checkPath(result)) {
            SysLogger.get().error("PhotoCompressUtil createIdentPicTempPath desDir is invalid path");
            return null;
        }
        return result;
    }

    /**
     * createIdentVideoTempPath
     *
     */
    public static String createIdentVideoTempPath(String desDir) {
        if (!FilePathValidator.checkPath(desDir)) {
            SysLogger.get().error("PhotoCompressUtil createIdentPicTempPath desDir is invalid path");
            return null;
        }
        CreateFileUtils.createFolder(desDir);
        // Same naming as the picture path but with VIDEO_END; only the path is returned, no file
        // is created here.
        String result = desDir + File.separator + DateUtil.changeDate2StrHmszzz(new Date()) + VIDEO_END;
        if (!FilePathValidator.checkPath(result)) {
            SysLogger.get().error("PhotoCompressUtil createIdentPicTempPath desDir is invalid path");
            return null;
        }
        return result;
    }

    /**
     * rotate bitmap according to the exif orientation of the image
     *
     */
    public static Bitmap changeImageLocate(String imgPath, Bitmap bitmap) {
        try {
            ExifInterface exif = new ExifInterface(imgPath);
            int degree = 0;
            // A missing orientation tag reads as ORIENTATION_NORMAL, so degree stays 0.
            int orientation = exif
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                // Other values, including the mirrored orientations, leave the bitmap unrotated.
                default:
                    break;
            }
            if (degree != 0) {
                // rotation angle is non-zero
                // set matrix rotate
                Matrix matrix = new Matrix();
                // createBitmap below returns a new rotated bitmap that replaces the reference; the
                // input bitmap is not recycled here.
                matrix.postRotate(degree);
                // create ca new bitmap
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (IOException exception) {
            // If the EXIF data cannot be read, the bitmap is returned as given.
            SysLogger.get().info("changeImageLocate error");
        }
        return bitmap;
    }

    /**
     * isImageFile
     *
     */
    public static boolean isImageFile(String path) {
        if (!FilePathValidator.checkPath(path)) {
            SysLogger.get().error("PhotoCompressUtil isImageFile desDir is invalid path");
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // BitmapFactory sets outWidth to -1 when the file cannot be decoded, so any readable image
        // format counts, not only JPEG.
        return options.outWidth != -1;
    }

    /**
     * recycle bitmap
     *
     */
    public static void recycleBitmap(Bitmap[] bitmaps) {
        // A null array is ignored, and null or already recycled entries are skipped, so calling
        // this again on the same bitmaps does nothing more.
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
