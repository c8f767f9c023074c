/*
 * ViewGroup that places children left to right in rows, wrapping to a new row when the next child
 * would reach the right edge. onMeasure runs this wrapping over measured children to get the total
 * height, and onLayout repeats it to position them. Both read the horizontal and vertical gaps,
 * given in dp and converted with the density captured in the constructor, so set them before the
 * next measure pass.
 */
package com.huawei.cit.widget.autofeedlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.PxActionTracker;

/**
 * 自动换行排列子视图的布局
 */
public class CITAutoFeedLayout extends ViewGroup {

    private static final String TAG = "phx:widget:CITAutoFeedLayout";
    /**
     * Raw pixels, not dp: offsets the first row in onLayout and is added to the measured height.
     */
    private static final int SPACING = 10;   //上部空间
    private int verticalSpace;  //垂直空间
    private int horizontalSpace; //水平空间
    private int mScreenWidth;
    private float mDensity;


    public CITAutoFeedLayout(Context context) {
        this(context, null);
    }

    public CITAutoFeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mDensity = context.getResources().getDisplayMetrics().density;

        PxActionTracker.getInstance().track("com.huawei.cit.widget.autofeedlayout.CITAutoFeedLayout");
    }


    /**
     * dp转px
     */
    private int dip2px( float dpVal) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5, truncated to 28.
        return (int) (dpVal * mDensity + 0.5f);
    }


    /**
     * 按行排列子视图，超出宽度时换行
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childTop = SPACING + getPaddingTop();
        int childLeft = getPaddingLeft();
        int height = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (i > 0) {
                // Row height is the tallest child of the current row, folded in one step late from
                // the previous child, so the row just finished is complete when a wrap occurs.
                if (getChildAt(i - 1).getMeasuredHeight() > height) {
                    height = getChildAt(i - 1).getMeasuredHeight();
                }
                childLeft = childLeft + getChildAt(i - 1).getMeasuredWidth() + dip2px(horizontalSpace);
                // Wraps when the right edge would reach the inner right edge, e.g. width 300, no
                // padding, childLeft 250 and child width 50 gives 300 >= 300.
                if (childView.getMeasuredWidth() + childLeft >= getWidth() - getPaddingRight()) {
                    childLeft = getPaddingLeft();
                    childTop = childTop + height + dip2px(verticalSpace);
                    height = 0;
                }
            }
            childView.layout(childLeft, childTop, childLeft + childView.getMeasuredWidth(), childTop + childView.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int count = getChildCount();
        int lineHeight = 0;
        int cHeight = 0;
        int cRight = getPaddingLeft() + getPaddingRight();

        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            // The measured height already includes the child's padding.
            int childHeight = childView.getMeasuredHeight();
            if (childHeight > lineHeight) {
                lineHeight = childView.getMeasuredHeight();
            }

            int childWidth = childView.getMeasuredWidth() + dip2px(horizontalSpace);
            cRight = cRight + childWidth;
            // The trailing gap is removed before comparing, so a row overflows once its children,
            // inner gaps and both paddings reach widthSize.
            if (cRight - dip2px(horizontalSpace) >= widthSize) {
                cHeight += lineHeight + dip2px(verticalSpace);
                // The overflowing child opens the new row, so the running width restarts with it
                // and its gap.
                cRight = getPaddingLeft() + getPaddingRight() + childView.getMeasuredWidth() + dip2px(horizontalSpace);
                lineHeight = childView.getMeasuredHeight();
            }
        }
        // Adds the last row, which the loop never folds in; with no children this stays 0.
        cHeight = cHeight + lineHeight;
        int mWidthSize = 0;
        int mHeightSize = 0;
        if (width == MeasureSpec.EXACTLY) {
            mWidthSize = widthSize;
        } else {
            // Any non-exact mode, including AT_MOST, reports the full screen width rather than the
            // content width.
            mWidthSize = mScreenWidth;
        }
        if (height == MeasureSpec.EXACTLY) {
            mHeightSize = heightSize;
        } else {
            mHeightSize = cHeight + getPaddingBottom() + getPaddingTop() + SPACING;
        }
        PhX.log().i(TAG, "widthSize" + mWidthSize);
        PhX.log().i(TAG, "heightSize" + mHeightSize);
        setMeasuredDimension(mWidthSize, mHeightSize);
    }


    public void setHorizontalSpace(int space) {
        this.horizontalSpace = space;
    }

    public void setVerticalSpace(int space) {
        this.verticalSpace = space;
    }
}
