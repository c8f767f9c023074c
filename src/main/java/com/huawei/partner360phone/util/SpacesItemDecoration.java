package com.huawei.partner360phone.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.util.CommonUtils;

import java.util.Map;

/**
 * Spacing of a grid: "right_space" (dp) right of every column but the last, "top_space" (dp) above
 * every item after the first {@code firstRowCount}; the first {@code headerCount} items (headers
 * spanning the grid) get none, and the columns count from the item after them.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mRightSpace;

    private final int mTopSpace;

    private final int mSpanCount;

    private final int mFirstRowCount;

    private final int mHeaderCount;

    public SpacesItemDecoration(Context context, Map<String, Integer> space, int spanCount, int firstRowCount,
                                int headerCount) {
        Integer right = space.get("right_space");
        Integer top = space.get("top_space");
        mRightSpace = right == null ? 0 : CommonUtils.dp2px(context, right);
        mTopSpace = top == null ? 0 : CommonUtils.dp2px(context, top);
        mSpanCount = spanCount;
        mFirstRowCount = firstRowCount;
        mHeaderCount = headerCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view) - mHeaderCount;
        if (index < 0) {
            return;
        }
        outRect.right = index % mSpanCount == mSpanCount - 1 ? 0 : mRightSpace;
        outRect.top = index < mFirstRowCount ? 0 : mTopSpace;
    }
}
