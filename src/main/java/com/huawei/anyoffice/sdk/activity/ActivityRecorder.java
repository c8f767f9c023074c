package com.huawei.anyoffice.sdk.activity;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Facts about an activity's window that the screenshot log needs.
 */
public class ActivityRecorder {
    private ActivityRecorder() {
    }

    /**
     * Whether the activity's window is marked secure (no screenshots).
     */
    public static boolean isSecureScreenshot(Activity activity) {
        return activity != null && activity.getWindow() != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }
}
