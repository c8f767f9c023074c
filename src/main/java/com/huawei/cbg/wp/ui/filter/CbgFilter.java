/*
 * Centered layout holding one GridView whose cells come from a FilterAdapter; callers mark the
 * chosen cell by position and the adapter redraws the grid. The grid and adapter are public
 * fields, so callers can also reach them directly.
 */
package com.huawei.cbg.wp.ui.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CbgFilter extends LinearLayout {
    public GridView gridView;

    public FilterAdapter adapter;

    public CbgFilter(Context context) {
        super(context, null);
        init(context);
    }

    public CbgFilter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public CbgFilter(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Returns at once if the grid already exists, so a second call adds no second GridView; being
     * final, this is the version every constructor runs.
     */
    public final void init(Context context) {
        if (gridView != null) {
            return;
        }
        gridView = new GridView(context);
        gridView.setGravity(Gravity.CENTER);
        adapter = new FilterAdapter(context);
        gridView.setAdapter(adapter);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setHorizontalScrollBarEnabled(false);
        addView(gridView);
        setGravity(Gravity.CENTER);
    }

    public void setHeight(int height) {

    }

    public void setClickPosition(int position) {
        // Writes the position straight into the adapter's chosedposition field, then
        // notifyDataSetChanged makes the grid rebind every cell so the mark moves.
        adapter.chosedposition = position;
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnFilterItemClickListener listener) {

    }

    public interface OnFilterItemClickListener {
        void onFilterItemClick(int position);
    }
}
