package com.huawei.his.imagepreview.core.callback;

import android.view.MotionEvent;

/**
 * Gesture interface
 */
public interface GestureDetector {
    /**
     * OnGestureListener
     * @param onGestureListener
     */
    abstract void setOnGestureListener(OnGestureListener onGestureListener);

    /**
     * isScaling
     * @return
     */
    abstract boolean isScaling();

    /**
     * onTouchEvent
     * @param e
     * @return
     */
    abstract boolean onTouchEvent(MotionEvent e);

}
