package com.huawei.cit.widget.list.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid: horizontal gaps between columns, vertical gaps between rows,
 * none at the outer edges.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int columnCount = 1;
    private int itemGapVertical;
    private int itemGapHorizontal;

    public void setColumnCount(int columnCount) {
        this.columnCount = Math.max(columnCount, 1);
    }

    public void setItemGapVertical(int itemGapVertical) {
        this.itemGapVertical = itemGapVertical;
    }

    public void setItemGapHorizontal(int itemGapHorizontal) {
        this.itemGapHorizontal = itemGapHorizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % columnCount;
        // Each cell gives up the same width: column c keeps c/n of a gap on its left.
        outRect.left = column * itemGapHorizontal / columnCount;
        outRect.right = itemGapHorizontal - (column + 1) * itemGapHorizontal / columnCount;
        outRect.top = position >= columnCount ? itemGapVertical : 0;
    }
}
