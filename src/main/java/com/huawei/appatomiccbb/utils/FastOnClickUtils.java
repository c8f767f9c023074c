package com.huawei.appatomiccbb.utils;

/**
 * fast click judge
 *
 */
public final class FastOnClickUtils {
    private static final long DELAY_TIME = 500;

    private static long lastClickTime;

    /**
     * is fast click
     *
     */
    public static boolean isFastClick() {
        return isFastClick(DELAY_TIME);
    }

    /**
     * judge is continually click more than the time threshold
     *
     */
    public static boolean isFastClick(long threshold) {
        long time = System.currentTimeMillis();
        boolean isFast;
        // lastClickTime moves only on an accepted click, so rapid taps do not extend the window.
        // The state is static and shared by every caller.
        isFast = time - lastClickTime <= threshold;
        if (!isFast) {
            lastClickTime = time;
        }
        return isFast;
    }
}
