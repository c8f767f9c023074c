/*
 * Reports the current display's width and height in pixels from the context's resources.
 */
package com.huawei.appatomiccbb.utils.view;

import android.content.Context;

/**
 * Screen size in pixels from the display metrics.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        // Read at call time, so the result follows the configuration the resources hold, such as
        // orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
