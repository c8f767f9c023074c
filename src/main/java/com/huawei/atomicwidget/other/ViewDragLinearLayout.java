package com.huawei.atomicwidget.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.huawei.appatomiccbb.logger.SysLogger;

/**
 * DragLinearLayout
 *
 */
public class ViewDragLinearLayout extends RelativeLayout {
    private ViewDragHelper dragHelper;
    /**
     * child view
     */
    private View child;

    /**
     * construction of use
     *
     * @param context Context
     */
    public ViewDragLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * construction of use
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public ViewDragLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * construction of use
     *
     * @param context      Context
     * @param attrs        AttributeSet
     * @param defStyleAttr defStyleAttr
     */
    public ViewDragLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * construction of use
     *
     * @param context      Context
     * @param attrs        AttributeSet
     * @param defStyleAttr defStyleAttr
     * @param defStyleRes  defStyleRes
     */
    public ViewDragLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Sensitivity 5.0 makes a drag start after a shorter move than the default of 1.0.
        dragHelper = ViewDragHelper.create(this, 5.0F, new DragCallBack());
        // Only the left edge is tracked for edge touches. Capture does not depend on this, because
        // tryCaptureView accepts any view.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);// 设置可以拖动的边界
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is kept. onTouchEvent reads its bounds, so the layout needs at
        // least one child.
        child = this.getChildAt(0);// 获得子布局
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // If the helper throws, the error is logged and the event is not intercepted, so the
        // children still get it.
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            SysLogger.get().error("ViewDragLinearLayout onInterceptTouchEvent illegalArgumentException");
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int childX = (int) child.getX();
        int childY = (int) child.getY();
        int width = child.getWidth();
        int height = child.getHeight();
        // Touches outside the child's bounds are declined, so a drag can only start on the child.
        // For example, a child at x=100 with width 200 accepts x from 100 to 300, edges included.
        // Once a child is captured, the helper gets the rest of that gesture wherever it goes.
        if (dragHelper.getCapturedView() == null
                && (x < childX || y < childY || x > childX + width || y > childY + height)) {
            return false;
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            SysLogger.get().error("ViewDragLinearLayout onInterceptTouchEvent illegalArgumentException");
            // The event is still claimed after a helper error, so the rest of the gesture keeps
            // arriving here.
            return true;
        }

        return true;
    }

    public class DragCallBack extends ViewDragHelper.Callback {
        private DragCallBack() {
        }

        @Override
        public boolean tryCaptureView(View view, int i) {
            // Any child can be captured, whatever the pointer id.
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the child inside the layout. For a layout 1080 wide and a child 300 wide, left
            // stays within 0..780. If the child is wider than the layout, the lower bound wins and
            // left becomes 0.
            if (left > getWidth() - child.getMeasuredWidth()) {
                left = getWidth() - child.getMeasuredWidth();
            }
            if (left < 0) {
                left = 0;
            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (top > getHeight() - child.getMeasuredHeight()) {
                top = getHeight() - child.getMeasuredHeight();
            }
            if (top < 0) {
                top = 0;
            }
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range above zero lets the helper intercept horizontal drags even over clickable
            // content.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }
    }
}
