/*
 * Switches an Activity window between immersive full screen and normal mode by setting the decor
 * view's system UI flags and the FLAG_FULLSCREEN window flag. It also offers display measurements,
 * dp-to-pixel conversion and device checks keyed on Build.BRAND and Build.MODEL. screenChange
 * picks fullScreen for landscape and norScreen otherwise, and isNavShow reads back the flag word
 * that hideSystemUI writes. Every member is static and acts on the Activity or Context passed in.
 */
package com.huawei.it.player.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ScreenUtils {
    /**
     * Cached shorter side of the display, 0 until getScreenWidth first runs; nothing resets it.
     */
    private static int screenWidth;

    public static void norScreen(Activity activity) {
        showSystemUI(activity);
        showStatusBar(activity);
    }

    /**
     * Like norScreen, but with a status bar color chosen by the caller instead of black.
     */
    public static void norScreen(Activity activity, int color) {
        showSystemUI(activity);
        showStatusBarColor(activity, color);
    }

    /**
     * dp 转换 px
     *
     * @param dipValue dp值
     * @return 像 px
     */
    public static int dp2px(float dipValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to the nearest pixel, so 10 dp at density 2.0 returns 20.
        return Math.round(dipValue * scale);
    }

    public static void fullScreen(Activity activity) {
        hideSystemUI(activity);
        hideStatusBar(activity);
    }

    /**
     * Returns a fresh Point each call, filled by Display.getSize for the default display, so the
     * result follows the current rotation.
     */
    private static Point getScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    public static int getScreenWidth(Context context) {
        // Example: a first call on a 1080x2340 display caches 1080, and later calls return 1080
        // even after rotation or with another Context.
        if (screenWidth == 0) {
            Point screenSize = getScreenSize(context);
            int width = screenSize.x;
            int height = screenSize.y;

            screenWidth = width < height ? width : height;
        }
        return screenWidth;
    }

    public static int getX(Context context) {
        return getScreenSize(context).x;
    }

    public static int getY(Context context) {
        return getScreenSize(context).y;
    }

    private static void hideStatusBar(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Adds the flag without clearing others; showStatusBar and showStatusBarColor clear it
        // again.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(lp);
    }

    public static void hideSystemUI(Activity activity) {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        View decorView = activity.getWindow().getDecorView();
        // Replaces any earlier visibility flags with exactly this word, which isNavShow treats as
        // hidden.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN// hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE);

    }

    /**
     * True only for three fixed brand and model pairs. Any other device, or a matching brand with
     * another model, returns false.
     */
    public static boolean isAdaptationMobileDevice() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        if (TextUtils.equals("Xiaomi", brand) && TextUtils.equals("2106118C", model)) {
            return true;
        } else if (TextUtils.equals("HUAWEI", brand) && TextUtils.equals("DCO-AL00", model)) {
            return true;
        } else if (TextUtils.equals("HUAWEI", brand) && TextUtils.equals("CET-AL00", model)) {
            return true;
        } else {
            return false;
        }
    }

    // 折叠屏手机
    private static boolean isFoldScreen(Context context) {
        // Joins brand, model and the current display width with underscores and compares the
        // result to one fixed string, so a match also depends on the width at call time.
        return TextUtils.equals("HUAWEI_PAL-AL00_2387", (Build.BRAND + "_" + Build.MODEL + "_" + getX(context)).trim());
    }

    /**
     * A square display counts as portrait.
     */
    public static boolean isLand(Context context) {
        Point point = getScreenSize(context);
        return point.x > point.y;
    }

    public static boolean isNavShow(Activity activity) {
        int uiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();

        // Returns false only for two exact flag words, which differ in IMMERSIVE_STICKY versus
        // IMMERSIVE. Any extra or missing bit counts as shown.
        return uiVisibility != (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                && uiVisibility != (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE);

    }

    public static void screenChange(Activity activity, boolean isLand) {
        if (isLand) {
            fullScreen(activity);
        } else {
            norScreen(activity);
        }
    }

    /**
     * 状态栏亮色和暗色切换
     */
    public static void setStatusViewLight(Activity activity, boolean light) {
        // Each branch replaces the whole visibility word, so calling this after hideSystemUI
        // clears the immersive flags.
        if (light) {
            //状态栏亮色且黑色字体
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            //状态栏暗色且白色字体
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public static void setViewLocal(Context context, ImageView imageView, boolean isFullScreen) {
        // On any other device the view's existing layout params are left untouched.
        if (isFoldScreen(context)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (isFullScreen) {
                // Margins are in pixels. A height other than these two keeps the zero margins of
                // the new LayoutParams.
                if (getY(context) == 1176) {
                    layoutParams.setMargins(5, 10, 0, 0);
                }

                if (getY(context) == 2200) {
                    layoutParams.setMargins(33, 0, 0, 0);
                }
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Clears FLAG_FULLSCREEN and forces a black status bar; norScreen without a color uses this.
     */
    private static void showStatusBar(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(lp);
        activity.getWindow().setStatusBarColor(Color.BLACK);
    }

    public static void showStatusBarColor(Activity activity, int color) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(lp);
        activity.getWindow().setStatusBarColor(color);
    }

    private static void showSystemUI(Activity activity) {
        // Shows the system bars by clearing all the flags.
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(0);
    }

}
