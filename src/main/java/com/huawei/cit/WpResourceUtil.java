package com.huawei.cit;

import android.content.Context;

/**
 * Resource helpers for the WP widgets: dp conversion, screen width, and resources looked up by
 * name in the app's package.
 */
public final class WpResourceUtil {
    private WpResourceUtil() {
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @return the display's width in px
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @param name a dimen resource's name
     * @return its value in px, or 0 when no such dimen exists
     */
    public static float getDimension(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", context.getPackageName());
        return id == 0 ? 0 : context.getResources().getDimension(id);
    }

    /**
     * @param name a drawable resource's name
     * @return its id, or 0 when no such drawable exists
     */
    public static int getDrableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getDimensionPixelSize(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }
}
