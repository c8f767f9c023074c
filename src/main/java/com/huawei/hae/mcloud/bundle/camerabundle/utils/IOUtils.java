/*
 * Closes resources and logs, rather than throws, any failure, and copies one stream into another.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.utils;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;

import com.huawei.cbg.phoenix.PhX;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * IOUtils
 */
public abstract class IOUtils {
    private static final String TAG = Const.LOG_TAG + "IOUtils";

    /**
     * A null argument is ignored, and any Exception from close, not just an IOException, is caught
     * and logged.
     */
    public static void closeSilently(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception t) {
            PhX.log().w(TAG, "", t);
        }
    }

    public static void closeSilently(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                PhX.log().w(TAG, "", e);
            }
        }
    }

    public static void closeSilently(AssetFileDescriptor assetFileDescriptor) {
        if (assetFileDescriptor != null) {
            try {
                assetFileDescriptor.close();
            } catch (Exception e) {
                PhX.log().w(TAG, "", e);
            }
        }
    }

    /**
     * With the class abstract and its constructor private, it can be neither instantiated nor
     * subclassed from outside.
     */
    private IOUtils() {
    }

    /**
     * Copies in 4 KB chunks until read returns -1. Neither stream is flushed or closed, and
     * IOExceptions reach the caller.
     */
    public static void dumpStream(final InputStream ins, final OutputStream out) throws IOException {
        final byte[] buffer = new byte[4096];
        int len;
        while (true) {
            len = ins.read(buffer);
            if (len == -1) {
                break;
            }
            out.write(buffer, 0, len);
        }
    }
}
