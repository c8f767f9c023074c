package com.huawei.atomicwidget.dragview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * layout which item can be dragged to any place.
 */
public class ViewDragLinearLayout extends RelativeLayout {
    private ViewDragHelper dragHelper;

    private View dragView;

    public ViewDragLinearLayout(Context context) {
        this(context, null);
    }

    public ViewDragLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewDragLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ViewDragLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // A sensitivity of 5.0 makes the touch slop one fifth of the system default, so a drag
        // starts after a much shorter finger movement.
        dragHelper = ViewDragHelper.create(this, 5.0f, new MyCallback(null));
        // Only left-edge swipes are reported to the callback's edge methods.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must declare at least one child: dragView is null otherwise, and onTouchEvent
        // reads its position.
        dragView = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        int dragViewLeft = (int) dragView.getX();
        int dragViewTop = (int) dragView.getY();
        int dragViewRight = dragViewLeft + dragView.getWidth();
        int dragViewBottom = dragViewTop + dragView.getHeight();

        // Edges are inclusive. For a child at x=10 with width 100, touches from x=10 to x=110 go
        // to the helper. A touch outside returns false, unless a child is already captured, in
        // which case the helper keeps receiving the rest of that gesture.
        if (dragHelper.getCapturedView() != null
                || (x >= dragViewLeft && y >= dragViewTop && x <= dragViewRight && y <= dragViewBottom)) {
            dragHelper.processTouchEvent(event);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Specific CallBack definition class.
     * Callback is invoked when a touch event is captured by ViewDragHelper.
     */
    public class MyCallback extends ViewDragHelper.Callback
    {
        public MyCallback(DragCallbackMarker marker) {
            this();
        }

        private MyCallback() {}

        /**
         * Whether it is captured by touch.
         * @param view View detected by touch
         * @param i the finger identity corresponding to the touch event
         * @return true: captured by touch, false: not captured by touch
         */
        @Override
        public boolean tryCaptureView(View view, int i) {
            // Any child can be captured, not only dragView.
            return true;
        }

        /**
         * Horizontal movement range detected by touch
         * @param view View detected by touch
         * @return the view horizontal movement range
         */
        @Override
        public int getViewHorizontalDragRange(View view) {
            // A positive range lets the helper start a horizontal drag even over children that
            // handle clicks. Example: container 1080, child 200 gives a range of 880.
            return ViewDragLinearLayout.this.getMeasuredWidth() - view.getMeasuredWidth();
        }

        /**
         * Vertical movement range detected by touch
         * @param view View detected by touch
         * @return the view vertical movement range
         */
        @Override
        public int getViewVerticalDragRange(View view) {
            return ViewDragLinearLayout.this.getMeasuredHeight() - view.getMeasuredHeight();
        }

        /**
         * Restrict horizontal movement.When left <0 or > container width, the control does not move
         * @param child View detected by touch
         * @param left the real-time position of the view
         * @param dx vx
         * @return the correct position
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // This keeps left within [0, width - childWidth]. Example: width 1080, child 200 maps
            // 950 to 880 and -30 to 0. If the child is wider than the container, this check wins
            // and the child pins at a negative left.
            if (left > ViewDragLinearLayout.this.getWidth() - child.getMeasuredWidth()) {
                return ViewDragLinearLayout.this.getWidth() - child.getMeasuredWidth();
            }
            if (left < 0) {
                return 0;
            }
            return left;
        }

        /**
         * Restrict vertical movement.When top <0 or > container height, the control does not move
         * @param child View detected by touch
         * @param top the real-time position of the view
         * @param dy vy
         * @return the correct position
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Same clamp as the horizontal one, applied to top with heights.
            if (top > ViewDragLinearLayout.this.getHeight() - child.getMeasuredHeight()) {
                return ViewDragLinearLayout.this.getHeight() - child.getMeasuredHeight();
            }
            if (top < 0) {
                return 0;
            }
            return top;
        }
    }
}
