package com.huawei.partner360library.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

/**
 * Turns a player screen with the device: once the device is held upright or on its side, the
 * activity is asked for that orientation (so a screen locked by a full-screen button follows the
 * device again). Angles between the bands leave the orientation as it is.
 */
public class Partner360OrientationDetector extends OrientationEventListener {
    private static final int BAND = 20;

    private final WeakReference<Activity> mActivity;

    public Partner360OrientationDetector(Activity activity) {
        super(activity);
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        Activity activity = mActivity.get();
        if (activity == null || orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int requested;
        if (orientation <= BAND || orientation >= 360 - BAND) {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (Math.abs(orientation - 90) <= BAND) {
            requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (Math.abs(orientation - 270) <= BAND) {
            requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        if (activity.getRequestedOrientation() != requested) {
            activity.setRequestedOrientation(requested);
        }
    }
}
