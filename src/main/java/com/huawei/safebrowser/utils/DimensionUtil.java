package com.huawei.safebrowser.utils;

import android.content.Context;

/**
 * Sizes of the browser screens.
 */
public class DimensionUtil {
    private DimensionUtil() {
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5
     * gives 5.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
