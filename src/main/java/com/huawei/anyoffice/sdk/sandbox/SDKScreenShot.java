package com.huawei.anyoffice.sdk.sandbox;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Bans or allows screenshots of an activity through its window's secure flag.
 */
public class SDKScreenShot {
    private SDKScreenShot() {
    }

    public static void disableScreenShot(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static void ableScreenShot(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
