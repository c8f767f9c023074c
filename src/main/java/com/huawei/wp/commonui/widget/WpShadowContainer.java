/*
 * Holds exactly one child, centers it, and paints a shadowed rounded rectangle at the child's
 * bounds before the child draws. onMeasure leaves room on each side equal to the larger of that
 * side's delta attribute and the child's margin. onLayout centers the measured child, and
 * dispatchDraw paints with shadowPaint, whose color, blur radius and offset come from attributes.
 * The generateLayoutParams overrides give children the ShadowLayoutParams that onMeasure casts to.
 * drawShadow, read from the enable attribute, turns the shadow on or off.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.cbg.wp.ui.R;

/**
 * A WpShadowContainer is a shadow layout.
 */
public class WpShadowContainer extends ViewGroup {
    /**
     * Plain margin params; the type lets onMeasure cast the child's params and read its margins.
     */
    public static class ShadowLayoutParams extends MarginLayoutParams {
        public ShadowLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ShadowLayoutParams(int width, int height) {
            super(width, height);
        }

        public ShadowLayoutParams(LayoutParams source) {
            super(source);
        }
    }

    /**
     * The four deltas are the minimum space in pixels kept on each side of the child for the
     * shadow; onMeasure uses the larger of a delta and the child's margin on that side.
     */
    public final float bottomDelta;

    public final float cornerRadius;

    public final float leftDelta;

    public final float rightDelta;

    public final Paint shadowPaint;

    public final float topDelta;

    public boolean drawShadow;

    public WpShadowContainer(Context context) {
        this(context, null);
    }

    public WpShadowContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WpShadowContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int defaultShadowColor = Color.WHITE;

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.WpShadowContainer);
        int shadowColor = arr.getColor(R.styleable.WpShadowContainer_containerShadowColor, defaultShadowColor);
        float shadowRadius = arr.getDimension(R.styleable.WpShadowContainer_containerShadowRadius, 0);
        leftDelta = arr.getDimension(R.styleable.WpShadowContainer_containerLeftDeltaLength, 0);
        rightDelta = arr.getDimension(R.styleable.WpShadowContainer_containerRightDeltaLength, 0);
        topDelta = arr.getDimension(R.styleable.WpShadowContainer_containerTopDeltaLength, 0);
        bottomDelta = arr.getDimension(R.styleable.WpShadowContainer_containerBottomDeltaLength, 0);
        cornerRadius = arr.getDimension(R.styleable.WpShadowContainer_containerCornerRadius, 0);
        float shadowDeltaX = arr.getDimension(R.styleable.WpShadowContainer_deltaX, 0);
        float shadowDeltaY = arr.getDimension(R.styleable.WpShadowContainer_deltaY, 0);
        drawShadow = arr.getBoolean(R.styleable.WpShadowContainer_enable, true);
        arr.recycle();

        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(shadowColor);
        // The shadow uses the fill color; with the default radius of 0 no shadow layer is set, so
        // only the filled rectangle is drawn.
        shadowPaint.setShadowLayer(shadowRadius, shadowDeltaX, shadowDeltaY, shadowColor);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (drawShadow) {
            // Hardware acceleration does not render shadow layers on shapes on older Android
            // versions, so the view moves to a software layer on the first shadowed draw. It stays
            // there after drawShadow turns false.
            if (getLayerType() != LAYER_TYPE_SOFTWARE) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
            View childView = getChildAt(0);
            // The rectangle matches the child's laid-out bounds, so the shadow shows only around
            // the child in the space onMeasure reserved; it is drawn before super.dispatchDraw so
            // the child covers it.
            canvas.drawRoundRect(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom(),
                    cornerRadius, cornerRadius, shadowPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new ShadowLayoutParams(ShadowLayoutParams.WRAP_CONTENT, ShadowLayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ShadowLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        // Converting plain LayoutParams keeps only width and height, and margins start at zero.
        return new ShadowLayoutParams(p);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();

        // Centers the child; width 116 and child width 100 give left 8 and right 108, and integer
        // division puts an odd leftover pixel on the right.
        child.layout((width - childWidth) / 2, (height - childHeight) / 2,
                (width + childWidth) / 2, (height + childHeight) / 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure stores an initial own size from the specs, which the code below then
        // adjusts.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Zero or several children throw, so onLayout and dispatchDraw can rely on getChildAt(0).
        if (getChildCount() != 1) {
            throw new IllegalStateException("child view only have one");
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int childWidth;
        int childHeight;
        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mode;
        View child = getChildAt(0);
        ShadowLayoutParams lp = (ShadowLayoutParams) child.getLayoutParams();
        // Each inset is the larger of delta and margin, cut to int: leftDelta 10.5 px with left
        // margin 8 gives 10.
        int bottom = (int) Math.max(bottomDelta, lp.bottomMargin);
        int left = (int) Math.max(leftDelta, lp.leftMargin);
        int right = (int) Math.max(rightDelta, lp.rightMargin);
        int top = (int) Math.max(topDelta, lp.topMargin);

        // An unspecified parent passes its size on unconstrained. MATCH_PARENT gets exactly the
        // container size minus insets, WRAP_CONTENT gets that as an upper bound, and a fixed size
        // is passed exactly.
        if (selfWidthMode == MeasureSpec.UNSPECIFIED) {
            mode = View.MeasureSpec.UNSPECIFIED;
            childWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        } else if (lp.width == LayoutParams.MATCH_PARENT) {
            mode = View.MeasureSpec.EXACTLY;
            childWidth = width - left - right;
        } else if (LayoutParams.WRAP_CONTENT == lp.width) {
            mode = View.MeasureSpec.AT_MOST;
            childWidth = width - left - right;
        } else {
            mode = View.MeasureSpec.EXACTLY;
            childWidth = lp.width;
        }

        int heightMode;
        if (selfHeightMode == MeasureSpec.UNSPECIFIED) {
            heightMode = View.MeasureSpec.UNSPECIFIED;
            childHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        } else if (lp.height == LayoutParams.MATCH_PARENT) {
            heightMode = View.MeasureSpec.EXACTLY;
            childHeight = height - bottom - top;
        } else if (LayoutParams.WRAP_CONTENT == lp.height) {
            heightMode = View.MeasureSpec.AT_MOST;
            childHeight = height - bottom - top;
        } else {
            heightMode = View.MeasureSpec.EXACTLY;
            childHeight = lp.height;
        }
        measureChild(child, View.MeasureSpec.makeMeasureSpec(childWidth, mode),
                View.MeasureSpec.makeMeasureSpec(childHeight, heightMode));

        selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        childHeight = child.getMeasuredHeight();
        childWidth = child.getMeasuredWidth();

        // With AT_MOST the container wraps the child plus insets: a 100 px child with 8 px insets
        // on both sides gives 116 px.
        if (selfHeightMode == MeasureSpec.AT_MOST) {
            height = top + childHeight + bottom;
        }

        if (selfWidthMode == MeasureSpec.AT_MOST) {
            width = right + childWidth + left;
        }

        // In every mode the size grows to fit the child plus the deltas, so a too-small exact size
        // is overridden; margins are not counted in this check.
        if (width < leftDelta + childWidth + rightDelta) {
            width = (int) (leftDelta + childWidth + rightDelta);
        }

        if (height < topDelta + childHeight + bottomDelta) {
            height = (int) (topDelta + childHeight + bottomDelta);
        }

        // setMeasuredDimension is called only when the size differs from what super.onMeasure
        // stored.
        if (height != getMeasuredHeight() || width != getMeasuredWidth()) {
            setMeasuredDimension(width, height);
        }
    }

    /**
     * 设置阴影是否显示
     *
     * @param drawShadow 阴影是否显示
     */
    public void setDrawShadow(boolean drawShadow) {
        // Skips redundant redraws; postInvalidate can also be called off the UI thread.
        if (this.drawShadow == drawShadow) {
            return;
        }
        this.drawShadow = drawShadow;
        postInvalidate();
    }
}
