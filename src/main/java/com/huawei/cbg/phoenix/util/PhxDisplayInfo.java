package com.huawei.cbg.phoenix.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.huawei.cbg.phoenix.PhX;

/**
 * Screen sizes and dp/px conversion.
 */
public final class PhxDisplayInfo {
    private PhxDisplayInfo() {
    }

    /** Width of the display area in px. */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Full screen width in px, system bars included. */
    public static int getRealScreenWidth() {
        return realMetrics().widthPixels;
    }

    /** Full screen height in px, system bars included. */
    public static int getRealScreenHeight() {
        return realMetrics().heightPixels;
    }

    private static DisplayMetrics realMetrics() {
        Context context = PhX.getApplicationContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
