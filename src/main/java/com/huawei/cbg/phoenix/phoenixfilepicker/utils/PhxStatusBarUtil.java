/*
 * Colours an activity's status bar with a colour darkened by a black overlay and switches its text
 * between dark and light.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类：设置状态栏颜色和文字颜色
 */
public final class PhxStatusBarUtil {
    private PhxStatusBarUtil() {
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity 页面
     * @param color 状态栏颜色
     * @param alpha 叠加在颜色上的黑色透明度 0-255
     * @param darkText 状态栏文字是否为深色
     */
    public static void setColor(Activity activity, int color, int alpha, boolean darkText) {
        Window window = activity.getWindow();
        // Translucent status must be off and bar backgrounds drawn, or setStatusBarColor shows
        // nothing.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // keep is the share left after the overlay and +0.5 rounds. For example, alpha 51 gives
        // keep 0.8, so red 200 becomes 160; alpha 255 gives black.
        float keep = 1 - alpha / 255f;
        window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * keep + 0.5),
            (int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5)));
        View decor = window.getDecorView();
        // Only the light-status-bar bit changes; other flags are kept.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
