/*
 * Adds a gap under each list item except the last and paints a faint translucent black bar into
 * that gap. getItemOffsets decides which items get the gap. onDraw asks getItemOffsets again for
 * each visible child, so the drawn bars always match the reserved space.
 */
package com.huawei.cit.widget.list.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider line under every item of a vertical list but the last.
 */
public class CommonDecoration extends RecyclerView.ItemDecoration {
    private final int dividerHeight;
    private final Paint paint = new Paint();

    /**
     * @param dividerHeightRes dimen resource of the divider's height
     */
    public CommonDecoration(Context context, int dividerHeightRes) {
        // Never less than 1px, so a zero-sized dimen still gives a visible line.
        dividerHeight = Math.max(context.getResources().getDimensionPixelSize(dividerHeightRes), 1);
        paint.setColor(Color.parseColor("#1A000000"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // The last item gets no gap. A view with no adapter position (for example, one being
        // removed) gets none either, and neither does any view when there is no adapter.
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            // Reuses the offset rules instead of repeating them, so a child gets a bar exactly
            // when it was given a gap.
            getItemOffsets(offsets, child, parent, state);
            if (offsets.bottom > 0) {
                // The bar spans the list's width inside its horizontal padding and starts at the
                // child's bottom edge.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + offsets.bottom, paint);
            }
        }
    }
}
