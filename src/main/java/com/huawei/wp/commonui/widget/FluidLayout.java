/*
 * Lays out children left to right and wraps to a new line when the next child, with its horizontal
 * margins, would pass the width inside the padding. onMeasure measures the visible children and
 * sums the widest line and the line heights into its own size; onLayout repeats the line breaking
 * on the measured sizes, records each line's views and height in lineViews and lineHeights, then
 * places each visible child, aligning it within its line by its own gravity or the layout's.
 * Children carry GravityLayoutParams, margins plus a per-child gravity.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import com.huawei.cbg.wp.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FluidLayout extends ViewGroup {
    /**
     * Default vertical alignment for children that set none: TOP unless the gravity2 attribute or
     * setGravity changes it. onLayout acts only on CENTER and BOTTOM; any other value places
     * children at the line's top.
     */
    @ViewDebug.ExportedProperty(category = "measurement", flagMapping = {@ViewDebug.FlagToString(equals = 48, mask = 48, name = "TOP"), @ViewDebug.FlagToString(equals = 80, mask = 80, name = "BOTTOM"), @ViewDebug.FlagToString(equals = 17, mask = 17, name = "CENTER")}, formatToHexString = true)
    public int gravity = Gravity.TOP;
    /**
     * Rebuilt on each onLayout; entry i of lineViews and of lineHeights describe the same line.
     */
    public List<List<View>> lineViews = new ArrayList(); // 行view
    public List<Integer> lineHeights = new ArrayList(); // 行高
    /**
     * When positive, replaces the parent's width as the line-breaking limit and as the exact
     * width; 0 keeps the width spec.
     */
    public int maxWidth = 0;

    /* access modifiers changed from: protected */
    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Gravity starts at -1 here, so such children follow the layout's gravity.
        return new GravityLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new GravityLayoutParams(getContext(), attrs);
    }

    @Override // android.view.ViewGroup
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // ViewGroup converts params failing this check through generateLayoutParams(LayoutParams)
        // when a child is added, which keeps the GravityLayoutParams casts in onMeasure and
        // onLayout valid.
        return p instanceof GravityLayoutParams;
    }

    /* access modifiers changed from: protected */
    @Override // android.view.ViewGroup
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        this.lineViews.clear();
        this.lineHeights.clear();
        int width = getWidth();
        // This local collects the open line and shadows the field, which holds the closed lines.
        List<View> lineViews = new ArrayList<>();
        int childCount = getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = 0;
        while (cCount < childCount) {
            View child = getChildAt(cCount);
            GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Example: padded width 300, line already 250 wide, child 40 wide with margins 10 and
            // 10; 250 + 60 > 300, so the line is closed and the child opens the next one. If the
            // first child alone is too wide, an empty line of height 0 is stored first and shifts
            // nothing.
            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > (width - getPaddingLeft()) - getPaddingRight()) {
                this.lineHeights.add(Integer.valueOf(lineHeight));
                this.lineViews.add(lineViews);
                lineHeight = lp.topMargin + childHeight + lp.bottomMargin;
                lineViews = new ArrayList();
                lineWidth = 0;
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, lp.topMargin + childHeight + lp.bottomMargin);
            lineViews.add(child);
            cCount++;
        }
        // The loop closes a line only when a later child overflows it, so the last line is added
        // here; with no children this adds one empty line.
        this.lineHeights.add(Integer.valueOf(lineHeight));
        this.lineViews.add(lineViews);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineNum = this.lineViews.size();
        for (int i = 0; i < lineNum; i++) {
            List<View> currentLineViews = this.lineViews.get(i);
            Integer currentLineHeight = this.lineHeights.get(i);
            int size = currentLineViews.size();
            for (int j = 0; j < size; j++) {
                View child = currentLineViews.get(j);
                if (child.getVisibility() != View.GONE) {
                    GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();
                    int childGravity = lp.gravity;
                    // A negative value, -1 by default, means the child set no gravity.
                    if (childGravity < 0) {
                        childGravity = this.gravity;
                    }
                    int childTop = top;
                    if (childGravity == Gravity.CENTER) {
                        // Example: line height 60, margins 5 and 5, child height 30: (60 - 5 - 5 -
                        // 30) / 2 = 10, and the top margin added below puts the view's top at top
                        // + 15.
                        childTop = (((currentLineHeight.intValue() - lp.topMargin) - lp.bottomMargin) - child.getMeasuredHeight()) / 2 + top;
                    } else if (childGravity == Gravity.BOTTOM) {
                        // With the same numbers this gives 20, so the view spans top + 25 to top +
                        // 55 and its bottom margin ends at the line's bottom.
                        childTop = ((currentLineHeight.intValue() - lp.topMargin) - lp.bottomMargin) - child.getMeasuredHeight() + top;
                    }
                    child.layout(lp.leftMargin + left, lp.topMargin + childTop, child.getMeasuredWidth() + left + lp.leftMargin, childTop + child.getMeasuredHeight() + lp.topMargin);
                    left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                }
            }
            top += currentLineHeight.intValue();
            left = getPaddingLeft();
        }
    }

    /**
     * Only width and height carry over, since the super overload taking ViewGroup.LayoutParams is
     * chosen; margins start at 0 and gravity at -1.
     */
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new GravityLayoutParams(p);
    }

    public FluidLayout(Context context) {
        this(context, null);
    }

    public FluidLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FluidLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FluidLayout);
        int g = a.getInt(R.styleable.FluidLayout_gravity2, -1);
        if (g >= 0) {
            setGravity(g);
        }
        a.recycle();
    }

    /* access modifiers changed from: protected */
    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        // The children are still measured against the original width spec; maxWidth only moves the
        // break point and the exact width.
        if (this.maxWidth > 0) {
            widthSize = this.maxWidth;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // measureChild leaves out margins, which are added below for line breaking.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                GravityLayoutParams lp = (GravityLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                if (lineWidth + childWidth > (widthSize - getPaddingLeft()) - getPaddingRight()) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                    lineWidth = childWidth;
                    lineHeight = childHeight;
                } else {
                    lineWidth += childWidth;
                    lineHeight = Math.max(lineHeight, childHeight);
                }
            }
        }
        width = Math.max(lineWidth, width);
        height += lineHeight;
        // In any mode other than MeasureSpec.EXACTLY the layout wraps its content width,
        // padding included.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = (getPaddingLeft() + width) + getPaddingRight();
        }
        // Example: lines of heights 40 and 30 with top and bottom padding 8 each give 86.
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = ((getPaddingTop() + height) + getPaddingBottom());
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public static class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
        @ViewDebug.ExportedProperty(category = "layout", mapping = {@ViewDebug.IntToString(from = 48, to = "TOP"), @ViewDebug.IntToString(from = 80, to = "BOTTOM"), @ViewDebug.IntToString(from = 17, to = "CENTER")})
        public int gravity = -1;

        public GravityLayoutParams(int width, int height) {
            super(width, height);
        }

        public GravityLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray sa = c.obtainStyledAttributes(attrs, R.styleable.FluidLayout_Layout2);
            this.gravity = sa.getInt(R.styleable.FluidLayout_Layout2_layout_gravity2, -1);
            sa.recycle();
        }

        public GravityLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }
    }
}
