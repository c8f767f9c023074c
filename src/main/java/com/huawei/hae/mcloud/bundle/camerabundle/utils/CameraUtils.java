package com.huawei.hae.mcloud.bundle.camerabundle.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Screen size, photo folder and media-store helpers of the camera screens.
 */
public final class CameraUtils {
    private CameraUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * @return the system camera folder (DCIM/Camera), with a trailing separator
     */
    public static String getSystemPhotoPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + File.separator + "Camera" + File.separator;
    }

    /**
     * Makes the folder (and its parents) when it is missing.
     *
     * @return whether it exists now
     */
    public static boolean mkDir(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /**
     * Tells the media store about a new or changed file so the gallery shows it.
     */
    public static void updateFileFromDatabase(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
