package com.huawei.it.wmcore.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.constant.WmConstant;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Thumbnails and compression of picked media.
 */
public class WmMediaUtil {
    private static final int ERROR_MEDIA = 6604000;

    public static boolean isImageFile(File file) {
        return hasMimeType(file, WmConstant.MIME_TYPE_IMAGE);
    }

    public static boolean isVideoFile(File file) {
        return hasMimeType(file, WmConstant.MIME_TYPE_VIDEO);
    }

    private static boolean hasMimeType(File file, String type) {
        String mimeType = WmFileUtil.getMimeType(file.getName());
        return mimeType != null && mimeType.startsWith(type + "/");
    }

    /**
     * Writes the video's first frame as JPEG to the stream and closes it.
     *
     * @throws WmError when the video has no frame or the stream fails
     */
    public static void genThumbnail(String videoPath, OutputStream outputStream) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try (OutputStream os = outputStream) {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null || !frame.compress(Bitmap.CompressFormat.JPEG, 80, os)) {
                throw WmError.create(ERROR_MEDIA, "no thumbnail for " + videoPath);
            }
        } catch (IOException | RuntimeException e) {
            if (e instanceof WmError) {
                throw (WmError) e;
            }
            throw WmError.create(ERROR_MEDIA, "genThumbnail failed: " + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (IOException ignore) {
                // nothing to release
            }
        }
    }

    /**
     * Writes the picture as JPEG at the given quality (0..1) to the stream and closes it.
     *
     * @throws WmError when the picture can not be decoded or the stream fails
     */
    public static void compressPicture(String picturePath, OutputStream outputStream, float compress) {
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        try (OutputStream os = outputStream) {
            if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, Math.round(compress * 100), os)) {
                throw WmError.create(ERROR_MEDIA, "can not compress " + picturePath);
            }
        } catch (IOException e) {
            throw WmError.create(ERROR_MEDIA, "compressPicture failed: " + e.getMessage());
        }
    }
}
