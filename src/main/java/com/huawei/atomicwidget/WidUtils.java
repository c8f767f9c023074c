package com.huawei.atomicwidget;

import android.content.Context;

/**
 * Widget helpers: dp to pixels with the display's density.
 */
public final class WidUtils {
    private WidUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
