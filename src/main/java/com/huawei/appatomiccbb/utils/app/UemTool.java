/*
 * Passes page-view and lifecycle calls to UemTracker only when EmptyUtils.isNotEmpty accepts the
 * context, and for page views also the page name. Otherwise the call is dropped without logging.
 */
package com.huawei.appatomiccbb.utils.app;

import android.content.Context;

import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.his.uem.sdk.UemTracker;

public final class UemTool {
    public static void onCreate(Context context) {
        if (EmptyUtils.isNotEmpty(context)) {
            UemTracker.onPause(context);
        }
    }

    public static void onPause(Context context) {
        if (EmptyUtils.isNotEmpty(context)) {
            UemTracker.onPause(context);
        }
    }

    public static void onResume(Context context) {
        if (EmptyUtils.isNotEmpty(context)) {
            UemTracker.onResume(context);
        }
    }

    public static void trackPageView(Context context, String pageName) {
        if (EmptyUtils.isNotEmpty(context) && EmptyUtils.isNotEmpty(pageName)) {
            UemTracker.trackPageView(context, pageName);
        }
    }
}
