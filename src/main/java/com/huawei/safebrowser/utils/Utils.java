/*
 * Small view helpers: dip2px forwards to DimensionUtil with the same rounding, and setTextBold
 * replaces the view's typeface with the default bold one, dropping any custom typeface.
 */
package com.huawei.safebrowser.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * View helpers of the browser screens.
 */
public class Utils {
    private Utils() {
    }

    public static int dip2px(Context context, float dp) {
        return DimensionUtil.dip2px(context, dp);
    }

    public static void setTextBold(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
