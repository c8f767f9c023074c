package com.huawei.it.wmcore.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full-screen and display-cutout handling for the runtime's screens.
 */
public class WmScreenUtil {
    public static void setFullScreen(Activity activity) {
        setFullScreen(activity, activity.getResources().getConfiguration().orientation);
    }

    /**
     * Landscape hides the status bar; portrait shows it again.
     */
    public static void setFullScreen(Activity activity, int orientation) {
        Window window = activity.getWindow();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setCutoutMode(window);
    }

    /**
     * Lets the window use the area beside a display cutout.
     */
    public static void setCutoutMode(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(params);
    }
}
