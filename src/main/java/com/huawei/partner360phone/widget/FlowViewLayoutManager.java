package com.huawei.partner360phone.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right, wrapping onto new lines like text; items past
 * {@link #getMaxShowLine()} lines are not shown (0: no limit).
 */
public class FlowViewLayoutManager extends RecyclerView.LayoutManager {
    private int maxShowLine;

    public FlowViewLayoutManager(Context context) {
        setAutoMeasureEnabled(true);
    }

    public int getMaxShowLine() {
        return maxShowLine;
    }

    public void setMaxShowLine(int maxShowLine) {
        this.maxShowLine = maxShowLine;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        int line = 1;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (x + w > right && x > left) {
                line++;
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            if (maxShowLine > 0 && line > maxShowLine) {
                recycler.recycleView(view);
                break;
            }
            addView(view);
            layoutDecorated(view, x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + getDecoratedMeasuredWidth(view), y + lp.topMargin + getDecoratedMeasuredHeight(view));
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
