/*
 * Serves a local file to a WebView as a WebResourceResponse, reading it through the FileSecurity
 * sandbox API rather than plain file I/O. The shared proxy reads the whole file into memory. For
 * image paths it optionally downsamples the image to the screen size and re-encodes it as
 * full-quality JPEG. It then hands the bytes to a helper that picks the MIME type and, for text, a
 * detected character encoding. Callers obtain the single proxy instance through asInterface.
 */
package com.huawei.anyoffice.sdk.doc.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;

import com.huawei.anyoffice.sdk.doc.api.FileConvertAPI;
import com.huawei.anyoffice.sdk.doc.api.SInterface;
import com.huawei.anyoffice.sdk.doc.util.EncodingDetect;
import com.huawei.anyoffice.sdk.doc.util.FileConvertUtil;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.sandbox.FileSecurity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FileConvertManager {
    /**
     * Single stateless proxy returned by asInterface, so every caller shares the same instance.
     */
    private static FileConvertManagerProxy sProxy = new FileConvertManagerProxy();

    public static class FileConvertManagerProxy implements FileConvertAPI, SInterface<FileConvertManagerProxy> {

        @Override
        public WebResourceResponse createWebResourceResource(String filePath, Context context) {
            Log.i("FileConcertManager", "FileConvertManager -> createWebResourceResource start filePath:" + filePath);
            WebResourceResponse response = null;
            FileSecurity fileSecurity = new FileSecurity();
            // A length of zero or less covers both empty and unreadable files; either way null is
            // returned before any open is attempted.
            long fileLen = fileSecurity.fsGetFileLength(filePath);
            if (fileLen <= 0) {
                Log.i("FileConcertManager", "createWebResourceResource fileLen <= 0");
                return response;
            }
            boolean isOpenSuccess = fileSecurity.fsOpenFile(filePath, "r");
            if (!isOpenSuccess) {
                Log.i("FileConcertManager", "createWebResourceResource can not open file");
                return response;
            }
            // The whole file is buffered in memory; Math.toIntExact throws ArithmeticException for
            // a length beyond Integer.MAX_VALUE bytes.
            byte[] fileBuffer = new byte[Math.toIntExact(fileLen)];
            boolean isSuccess = fileSecurity.fsReadFile(fileBuffer);
            if (!isSuccess) {
                Log.i("FileConcertManager", "createWebResourceResource can not read file");
                // The file is closed on the read-failure path too, so the FileSecurity handle is
                // released before null is returned.
                fileSecurity.fsCloseFile();
                return response;
            }
            fileSecurity.fsCloseFile();
            byte[] bytes = fileBuffer;

            if (FileConvertUtil.isImageType(filePath)) {
                // Image bytes are decoded, possibly downsampled, and re-encoded as JPEG at quality
                // 100, so the response body for these paths is always JPEG.
                Bitmap bitmap = getImageThumbnail(context, bytes,fileLen);
                if (bitmap == null) {
                    Log.i("FileConcertManager", "createWebResourceResource can compress file");
                    return response;
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bytes = bos.toByteArray();
            }
            try (ByteArrayInputStream inp = new ByteArrayInputStream(bytes);) {
                Log.i("FileConcertManager", "FileConvertManager -> createWebResourceResource fileBuffer.length:" + bytes.length);
                // The raw byte buffer is passed alongside the stream so text encoding can be
                // detected without consuming the stream.
                response = createNewWebResourseResponse(filePath, inp, bytes);
            } catch (IOException e) {
                Log.e("FileConcertManager", e.getMessage());
            }
            return response;
        }

        /**
         * 根据宽高缩放Bitmap
         *
         * @param context 上下文
         * @param imgbyte 图片字节流
         * @param fileSize 文件大小
         * @return Bitmap的缩放结果
         */
        public static Bitmap getImageThumbnail(Context context, byte[] imgbyte,long fileSize) {
            // The context must be an Activity, since it is cast to one to read the display size;
            // any other Context fails with ClassCastException.
            WindowManager windowManager = ((Activity) context).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            int defaultScreenWidth = display.getWidth();
            int defaultScreenHeight = display.getHeight();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // 设置了此属性一定要记得将值设置为false
            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and returns
            // no pixels; the flag is cleared next so the second decode produces a real bitmap.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length, options);

            options.inJustDecodeBounds = false;
            int bitmapHeight = options.outHeight;
            int bitmapWidth = options.outWidth;
            // 计算缩放比例
            int heightRate = bitmapHeight / defaultScreenHeight;
            // Integer division, so any ratio below 1 becomes 0. For example, a 4000x3000 image on
            // a 1080x1920 screen gives widthRate 3 and heightRate 1, so rate is 3.
            int widthRate = bitmapWidth / defaultScreenWidth;
            int rate = heightRate > widthRate ? heightRate : widthRate;
            // Whole megabytes by integer division, so any file under 1 MB gives 0 and is never
            // downsampled. Continuing the example, a 5 MB file gives 5 * 3 = 15, which reaches 10,
            // and widthRate 3 is above 1, so inSampleSize becomes 3.
            long fileSizeM = fileSize / 1024 / 1024;
            // Downsample only when size in MB times the scale rate reaches 10 and the image exceeds the screen
            if (fileSizeM * rate >= 10
                    && ((heightRate >= widthRate && heightRate > 1) || (widthRate > heightRate && widthRate > 1))) {
                options.inSampleSize = rate;
            } else {
                options.inSampleSize = 1;
            }
            // 设置大小
            bitmap = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length, options);
            // Null if the bytes cannot be decoded as an image, which the caller treats as failure
            // and returns no response.
            return bitmap;
        }

        @Override
        public boolean isFileExist(String filePath) {
            return FileConvertUtil.isExist(filePath);
        }

        @Override
        public FileConvertManagerProxy asInterface() {
            return this;
        }

    }

    public static FileConvertManagerProxy asInterface() {
        return sProxy;
    }

    /**
     * Picks the MIME type from the file path. Image types get no encoding detection. Every other
     * file is treated as text whose charset is detected from the buffer.
     */
    private static WebResourceResponse createNewWebResourseResponse(String filePath, ByteArrayInputStream inp, byte[] fileBuffer) {
        WebResourceResponse response;
        if (FileConvertUtil.isImageType(filePath)) {
            // Matches the JPEG re-encoding that createWebResourceResource applies to every path
            // isImageType accepts.
            response = new WebResourceResponse("image/jpeg", "utf-8", inp);
        } else if (FileConvertUtil.isPngType(filePath)) {
            response = new WebResourceResponse("image/png", "utf-8", inp);
        } else if (FileConvertUtil.isGifType(filePath)) {
            response = new WebResourceResponse("image/gif", "utf-8", inp);
        } else if (FileConvertUtil.isBmpType(filePath)) {
            response = new WebResourceResponse("image/bmp", "utf-8", inp);
        } else if (FileConvertUtil.isTifType(filePath)) {
            response = new WebResourceResponse("image/tif", "utf-8", inp);
        } else {
            String fileCode = EncodingDetect.getEncode(fileBuffer);
            Log.i("FileConcertManager", "FileConvertManager -> createWebResourceResource fileCode:" + fileCode);
            // A detected BIG5 or ASCII result is served as GBK; any other detected name is passed
            // through unchanged as the response charset.
            if ("BIG5".equalsIgnoreCase(fileCode) || "ASCII".equalsIgnoreCase(fileCode)) {
                fileCode = "GBK";
            }
            String mineType = "text/plain";
            if (FileConvertUtil.isHtmlType(filePath)) {
                mineType = "text/html";
            }
            response = new WebResourceResponse(mineType, fileCode, inp);
        }
        return response;
    }
}
