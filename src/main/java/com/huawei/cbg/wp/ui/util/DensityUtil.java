package com.huawei.cbg.wp.ui.util;

import android.content.Context;
import android.graphics.Paint;

/**
 * Screen and text measures for the wp ui widgets.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    /**
     * @return the window's width in px
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return the width in px of text drawn with paint; 0 for null text
     */
    public static int getTextWidth(Paint paint, String text) {
        return text == null ? 0 : (int) Math.ceil(paint.measureText(text));
    }

    /**
     * @return px converted to sp with the screen's font scale
     */
    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
