package com.huawei.partner360library.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Status bar, screen density and touch area helpers of the screens.
 */
public final class UIUtils {
    /**
     * Width in dp the layouts are designed for.
     */
    private static final float DESIGN_WIDTH_DP = 360f;

    private UIUtils() {
    }

    /**
     * Transparent status bar over the page; dark icons on a light page (isLight), light icons
     * otherwise.
     */
    public static void setAppStatusBar(Activity activity, boolean isLight) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isLight) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Status bar in the given colour, with dark icons.
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Status bar in the colour of the page's top background, with light icons.
     */
    public static void showTopBackground(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * True while the app runs in the parallel (magic window) mode of large screens.
     */
    public static boolean isInMagicWindow(Context context) {
        String config = context.getResources().getConfiguration().toString();
        return config.contains("hwMultiwindow-magic") || config.contains("hw-magic-windows");
    }

    /**
     * Scales the density so that the screen is DESIGN_WIDTH_DP wide, keeping the user's font scale.
     */
    public static void setCustomDensity(Activity activity, Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        float density = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        int densityDpi = (int) (160 * density);
        for (DisplayMetrics metrics : new DisplayMetrics[] {appMetrics, activity.getResources().getDisplayMetrics()}) {
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
            metrics.densityDpi = densityDpi;
        }
    }

    /**
     * Widens the view's touch area by extendDp on every side.
     */
    public static void setTouchDelegate(View view, int extendDp) {
        View parent = (View) view.getParent();
        parent.post(() -> {
            int extend = (int) (extendDp * view.getResources().getDisplayMetrics().density + 0.5f);
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.inset(-extend, -extend);
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }
}
