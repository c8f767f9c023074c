// Stand-in for the Huawei UEM (user experience monitoring) SDK's com.huawei.his.uem.sdk.UemTracker.
package com.huawei.his.uem.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Records page events; with no UEM collector on this device they go to the log.
 */
public final class UemTracker {
    private static final String TAG = "UemTracker";

    private UemTracker() {
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }

    public static void trackPageView(Context context, String pageName) {
        Log.i(TAG, "page view " + pageName + " in " + context.getClass().getName());
    }
}
