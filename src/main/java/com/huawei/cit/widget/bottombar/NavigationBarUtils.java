/*
 * Helpers that decide whether the device is in portrait mode with an on-screen navigation bar, and
 * that read the system navigation bar height.
 */
package com.huawei.cit.widget.bottombar;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.cit.widget.R;

/**
 * 和导航条相关的辅助类
 */
final class NavigationBarUtils {

    /**
     * Compares the full physical display size with the size available to the app. Any shortfall in
     * width or height counts as a navigation bar.
     */
    private static boolean hasNavigationBar(Context ctx) {
        Display d = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        boolean hasNavigationBar = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        return hasNavigationBar;
    }

    private static boolean isPortraitMode(Context ctx) {
        // Read from a boolean resource, so the answer comes from whichever resource qualifier
        // matches the current configuration.
        return ctx.getResources().getBoolean(R.bool.bb_bottom_bar_is_portrait_mode);
    }

    /**
     * Looks up the platform dimen by name. The result is 0 when the identifier is not found.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId != 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean isPortraitWithNavBar(Context c) {
        return isPortraitMode(c) && hasNavigationBar(c);
    }
}
