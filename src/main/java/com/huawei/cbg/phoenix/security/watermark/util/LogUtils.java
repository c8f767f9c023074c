package com.huawei.cbg.phoenix.security.watermark.util;

import com.huawei.cbg.phoenix.PhX;

/**
 * Error log of the watermark tools.
 */
public final class LogUtils {
    private static final String TAG = "phx:security:Watermark";

    private LogUtils() {
    }

    public static void e(String message) {
        PhX.log().e(TAG, message);
    }

    public static void e(Throwable throwable) {
        PhX.log().e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
