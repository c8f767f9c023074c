package com.huawei.cbg.phoenix.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage helpers for downloads: the cache directory files go to and the free-space check.
 */
public final class PhxSDCardUtils {
    private PhxSDCardUtils() {
    }

    /**
     * The external cache directory while external storage is mounted, else the internal one.
     */
    public static File getDiskCacheDirOfLark(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * True when the app's storage has more usable bytes than required.
     */
    public static boolean isFreeSpaceEnough(long required) {
        File dir = com.huawei.cbg.phoenix.PhX.getApplicationContext().getFilesDir();
        return dir.getUsableSpace() > required;
    }
}
