/*
 * Static display helpers that convert between dp and px using the display density and read values
 * from theme attributes.
 */
package com.huawei.cit.widget.bottombar;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 和显示器相关的辅助类
 */
class DisplayUtils {

    /**
     * Multiplies by density and truncates, so 10dp at density 2.75 gives 27.5 and returns 27. If
     * reading the density field throws NoSuchFieldError, applyDimension performs the conversion
     * instead.
     */
    public static int dpToPx(Context context, float DP) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float scale;
        try {
            scale = displayMetrics.density;
        }
        catch (NoSuchFieldError e) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DP, displayMetrics);
        }
        return (int) (DP * scale);
    }

    public static int getThemeAttrData(Context context, int theme) {
        return resolveThemeAttr(context, theme).data;
    }

    public static void setTextAppearance(TextView textView, int style) {
        textView.setTextAppearance(style);
    }

    /**
     * Rounds rather than truncates, so 27px at density 2.75 gives 9.82 and returns 10.
     */
    public static int pxToDp(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(px / scale);
    }

    public static int getThemeResourceId(Context context, int attrResId) {
        return resolveThemeAttr(context, attrResId).resourceId;
    }

    /**
     * Passes true to resolveAttribute so that references are followed to their final value.
     * getThemeAttrData and getThemeResourceId both read their result from here.
     */
    public static TypedValue resolveThemeAttr(Context context, int attrResId) {
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attrResId, typedValue, true);
        return typedValue;
    }

    /**
     * Pixel width divided by density, truncated: 1080px at density 2.75 gives 392.7 and returns
     * 392.
     */
    public static int getScreenWidthDp(Context c) {
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        final float density = dm.density;
        float dp = dm.widthPixels / density;
        return (int) dp;
    }
}
