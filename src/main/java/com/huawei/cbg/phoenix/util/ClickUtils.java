package com.huawei.cbg.phoenix.util;

/**
 * Tells a click that follows the last one too fast (a double tap) so it can be ignored.
 */
public final class ClickUtils {
    private static final long DEFAULT_INTERVAL = 500L;

    /** Time of the last click let through, in ms. */
    public static long lastClickTime;

    private ClickUtils() {
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    /**
     * True when less than the interval passed since the last click let through; otherwise this
     * click is let through and remembered.
     */
    public static synchronized boolean isFastClick(long intervalMillis) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
