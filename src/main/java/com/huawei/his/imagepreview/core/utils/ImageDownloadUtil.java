/*
 * Saves a bitmap as a PNG, either as a file under a configurable folder in external or data
 * storage, or as a MediaStore image on Android Q and later. Both save methods take the image name
 * from the URL, store the caller's context in a shared static field, and then compress on a new
 * background thread. The outcome goes to one static handler, which shows a success or failure
 * toast using the most recently stored context.
 */
package com.huawei.his.imagepreview.core.utils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.his.imagepreview.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * image download utility
 */
public class ImageDownloadUtil {
    private static final String TAG = "phx:imgpreview:ImageDownloadUtil";
    /**
     * PNG is lossless, so Bitmap.compress ignores this quality value for the PNG format used here.
     */
    private static final int QUALITY = 100;
    /**
     * These two codes travel in Message.what so the handler can tell success from failure.
     */
    private static final int DOWNLOAD_SUCCESS = 17;
    private static final int DOWNLOAD_FAILD = 18;
    private ImageDownloadUtil() {
    }

    /**
     * The folder name is appended to the storage root, and because it is static, setPath changes
     * where every later saveImage call writes.
     */
    private static String path = "imagepreview";

    /**
     * Each save call overwrites this field, and the handler reads it only when a message arrives,
     * so overlapping saves show their toasts with the latest context.
     */
    private static Context mContext;

    /**
     * Shows a toast with the result of saving the bitmap
     */
    @SuppressLint("HandlerLeak")
    private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A success message already carries its full text in msg.obj, while a failure message
            // is empty and takes its text from resources.
            if (msg.what == DOWNLOAD_SUCCESS) {
                Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
            } else if (msg.what == DOWNLOAD_FAILD) {
                Toast.makeText(mContext, mContext.getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Returns true only when the external storage state is exactly MEDIA_MOUNTED; any other state
     * makes saveImage fall back to the data directory.
     */
    private static boolean checkSdCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getPath() {
        return path;
    }

    public static void setPath(String path) {
        ImageDownloadUtil.path = path;
    }

    public static void saveImage(final Context context, final String url, final Bitmap bitmap) {
        mContext = context;
        String newFilePath;
        if (checkSdCard()) {
            newFilePath = Environment.getExternalStorageDirectory().getPath() + "/" + path;
        } else {
            newFilePath = Environment.getDataDirectory().getPath() + "/" + path;
        }
        // For example, "a/photo.v2.jpg" gives "photo.v2.jpg" after the last slash, then "photo"
        // before the first dot, then "photo.png".
        String newFileName = url.substring(url.lastIndexOf('/') + 1).split("\\.")[0] + ".png";
        File newFile = new File(newFilePath);
        if (!newFile.exists()) {
            // mkdir creates only the last path segment; if it fails, the error is logged and the
            // save still goes ahead.
            boolean mkdirs = newFile.mkdir();
            if (!mkdirs) {
                PhX.log().e(TAG, "mkdirs file fail");
            }
        }
        final File file = PhxFileUtils.getFileByPath(newFile + File.separator + newFileName);
        // When the path is invalid, the method returns without sending a message, so no toast is
        // shown.
        if (null == file) {
            PhX.log().w(TAG, "Image file path is invalid.");
            return;
        }
        // Compression and writing run off the calling thread. Results reach the handler as
        // messages, and the media scan is asked for only once the image is written.
        new Thread(() -> {
            try (FileOutputStream output = new FileOutputStream(file)) {
                boolean compressResult = bitmap.compress(Bitmap.CompressFormat.PNG, QUALITY, output);
                if (compressResult) {
                    Uri uri = Uri.fromFile(file);
                    // Asks the media scanner to index the new file so it appears in galleries.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    Message msg = new Message();
                    msg.what = DOWNLOAD_SUCCESS;
                    msg.obj = mContext.getString(R.string.save_success) + " :";
                    msg.obj = msg.obj + file.getCanonicalPath();
                    mHandler.sendMessage(msg);
                } else {
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILD);
                }
                output.flush();
            } catch (Exception e) {
                PhX.log().e(TAG, e.getMessage());
                mHandler.sendEmptyMessage(DOWNLOAD_FAILD);
            }
        }).start();
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void saveImageP(final Context context, final String url, final Bitmap bitmap) {
        mContext = context;
        String newFileName = url.substring(url.lastIndexOf('/') + 1).split("\\.")[0] + ".png";
        // Android Q operation mode:
        //  used to put photos into DCIM/Camera folder using MediaStore API
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, newFileName);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        // The MediaStore row is inserted on the calling thread, before any bytes are written.
        final Uri uri = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (null == uri) {
            mHandler.sendEmptyMessage(DOWNLOAD_FAILD);
            return;
        }
        new Thread(() -> {
            try (OutputStream output = context.getContentResolver().openOutputStream(uri)) {
                // A null stream ends the thread without sending any message.
                if (null == output) {
                    return;
                }
                boolean compressResult = bitmap.compress(Bitmap.CompressFormat.PNG, QUALITY, output);
                if (compressResult) {
                    Message msg = new Message();
                    msg.what = DOWNLOAD_SUCCESS;
                    // The reported path is built from the storage root and the fixed relative
                    // path, not read back from the provider.
                    String realPath =
                            Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + newFileName;
                    msg.obj = mContext.getString(R.string.save_success) + " :";
                    msg.obj = msg.obj + realPath;
                    mHandler.sendMessage(msg);
                } else {
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILD);
                }
            } catch (IOException e) {
                PhX.log().e(TAG, e.getMessage());
                // Deleting the inserted row on an I/O error keeps an empty image entry from
                // staying in MediaStore.
                context.getContentResolver().delete(uri, null, null);
                mHandler.sendEmptyMessage(DOWNLOAD_FAILD);
            }
        }).start();
    }
}
