package com.huawei.his.imagepreview.core.callback;

/**
 * Gesture Listener
 *
 */
public interface OnGestureListener {
    /**
     * onDrag
     * @param x
     * @param y
     */
    abstract void onDrag(float x, float y);

    /**
     * onFling
     * @param startX
     * @param startY
     * @param velocityX
     * @param velocityY
     */
    abstract void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * onScale
     * @param scaleFactor
     * @param focusX
     * @param focusY
     */
    abstract void onScale(float scaleFactor, float focusX, float focusY);
}
