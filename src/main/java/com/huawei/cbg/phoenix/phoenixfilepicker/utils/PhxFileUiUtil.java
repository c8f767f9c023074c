/*
 * Static helpers for the file picker's screens that read colours, drawables, strings and pixel
 * sizes through the given context, so its theme and resources apply; getColorByTheme is the one
 * that takes a theme attribute rather than a resource id.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * 文件选择器界面资源工具类：按当前主题读取颜色、图片、文字和尺寸
 */
public final class PhxFileUiUtil {
    private PhxFileUiUtil() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * 读取当前主题中颜色属性的值
     */
    public static int getColorByTheme(Context context, int attrRes) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attrRes, value, true);
        // A colour resource gives a non-zero resourceId, which is then read; otherwise data holds
        // a literal colour. An attribute missing from the theme leaves the TypedValue zeroed, so 0
        // is returned.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    public static int getDimensionPixelSize(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
