/*
 * Hides and restores an activity's status and navigation bars through one shared, lazily created
 * instance. Both public toggles first call hasNavigationBar, which measures once and caches the
 * answer. Without a bar they only set or clear the window's fullscreen flag. With a bar they write
 * system-UI visibility flags on the decor view passed in.
 */
package com.huawei.cbg.phoenix.cit.widget.imagepicker;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 描述. 沉浸式帮助类
 */
public class ImmersiveHelper {
    private static ImmersiveHelper instance;
    /**
     * Null until the first hasNavigationBar call. After that it holds the answer for every later
     * call, whatever activity or orientation is passed.
     */
    private Boolean hasNavBar = null;

    public static synchronized ImmersiveHelper getInstance() {
        if (instance == null) {
            instance = new ImmersiveHelper();
        }
        return instance;
    }

    private void enableFullscreenFlag(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The bitwise OR leaves every other window flag unchanged. setAttributes must follow,
        // because it is what pushes the edited params to the window.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(lp);

    }

    private void disableFullscreenFlag(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(lp);
    }

    public void hideSystemBars(Activity activity, View decorView) {
        if (!hasNavigationBar(activity)) {
            enableFullscreenFlag(activity);
            return;
        }
        // Sticky immersive mode lets a swipe show the bars briefly, then hides them again on its
        // own. The layout flags keep content from jumping when the bars appear.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public void showSystemBars(Activity activity, View decorView) {
        if (!hasNavigationBar(activity)) {
            disableFullscreenFlag(activity);
            return;
        }
        // Only layout flags remain, so the bars show again while content stays laid out behind
        // them, as in hidden mode.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public boolean hasNavigationBar(Activity activity) {
        if (hasNavBar == null) {
            // Compares the real display height with the height available to the app, e.g. 2340 -
            // 2210 = 130 > 0 means a bar. Widths are compared too, so a bar on the side in
            // landscape is also found.
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int screenHeight = dm.heightPixels;
            DisplayMetrics dm2 = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm2);
            int navBarHeight = dm2.heightPixels - screenHeight;
            int navBarWidth = dm2.widthPixels - dm.widthPixels;
            this.hasNavBar = navBarHeight > 0 || navBarWidth > 0;
        }
        return hasNavBar;

    }

    private ImmersiveHelper() {
    }
}
