/*
 * All output uses the single tag HHPlayer; the two-argument forms put the caller's tag into the
 * message as "tag: msg" rather than using it as the log tag.
 */
package com.huawei.it.player.utils;

import android.util.Log;

/**
 * The player's log.
 */
public class LogUtils {
    private static final String TAG = "HHPlayer";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }
}
