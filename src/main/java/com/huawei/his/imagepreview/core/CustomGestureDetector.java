/*
 * Feeds each touch event to a ScaleGestureDetector, which reports pinches, and also tracks a
 * single pointer itself. Once the movement passes the touch slop, it reports drags. When the
 * finger lifts fast enough, it reports a fling. A VelocityTracker lives from ACTION_DOWN until
 * ACTION_UP or ACTION_CANCEL releases it. setOnGestureListener must be called before touches
 * arrive, because drags and flings go straight to the listener.
 */
package com.huawei.his.imagepreview.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.huawei.his.imagepreview.core.callback.GestureDetector;
import com.huawei.his.imagepreview.core.callback.OnGestureListener;

/**
 * Turns touches into drags, flings and pinch scales for {@link PhotoViewAttacher}.
 */
class CustomGestureDetector implements GestureDetector {
    private final ScaleGestureDetector scaleDetector;
    private final float touchSlop;
    private final float minimumVelocity;
    private OnGestureListener listener;
    private VelocityTracker velocityTracker;
    private float lastX;
    private float lastY;
    private boolean dragging;

    CustomGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Rejects a degenerate factor. Returning false lets the scale detector keep
                // accumulating from the previous span.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                // A negative factor, or any scale before a listener is set, is dropped, but true
                // is still returned.
                if (factor >= 0 && listener != null) {
                    listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    @Override
    public void setOnGestureListener(OnGestureListener onGestureListener) {
        listener = onGestureListener;
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The scale detector sees every event, including those the switch ignores, so isScaling
        // reflects the current gesture.
        scaleDetector.onTouchEvent(e);
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture gets a fresh tracker, and recycle releases it when the gesture
                // ends.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(e);
                lastX = x;
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the last reported position. The first drag delta
                // therefore includes the whole slop distance from the down point.
                float dx = x - lastX;
                float dy = y - lastY;
                if (!dragging) {
                    // Once set, dragging stays true until the next down. For example, with a slop
                    // of 24px, a move of (15, 20) is 25px and starts the drag.
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                // While pinching or with several fingers down, the last position is not updated,
                // so the movement builds up into the next single-finger delta.
                if (dragging && !isScaling() && e.getPointerCount() == 1) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(e);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking moves to another finger so the next delta does not
                // jump. It picks index 1 if finger 0 lifted, and index 0 otherwise.
                int remainingIndex = e.getActionIndex() == 0 ? 1 : 0;
                lastX = e.getX(remainingIndex);
                lastY = e.getY(remainingIndex);
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && velocityTracker != null) {
                    velocityTracker.addMovement(e);
                    // Gives velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minimumVelocity) {
                        // The velocities are negated because the fling scrolls an offset: content
                        // moving right means a smaller offset.
                        listener.onFling(lastX, lastY, -vx, -vy);
                    }
                }
                recycle();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycle();
                break;
            default:
                break;
        }
        return true;
    }

    private void recycle() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
