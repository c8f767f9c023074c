package com.huawei.cit.widget.refresh.layout.util;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the system display density.
 */
public class DensityUtil {
    private DensityUtil() {
    }

    /**
     * dp to px, rounded to the nearest pixel.
     *
     * @param dp value in dp
     * @return pixels
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
