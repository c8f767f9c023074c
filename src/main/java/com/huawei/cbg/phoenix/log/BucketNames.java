package com.huawei.cbg.phoenix.log;

import android.os.Environment;

/**
 * Storage checks of the file logger.
 */
final class BucketNames {
    private BucketNames() {
    }

    /** True when external storage is mounted writable. */
    static boolean isExternalStorageUsable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
