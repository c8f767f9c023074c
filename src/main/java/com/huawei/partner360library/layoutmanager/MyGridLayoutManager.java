/*
 * Extends the grid layout manager so that any Exception thrown during a layout pass is caught and
 * logged through PhX rather than ending the app.
 */
package com.huawei.partner360library.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;

/**
 * GridLayoutManager that logs instead of crashing when a layout pass fails on stale adapter data.
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "MyGridLayoutManager";

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If the layout throws, the pass stops where it failed and the error is swallowed;
            // only the message is logged, not the stack trace.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            PhX.log().e(TAG, "MyGridLayoutManager onLayoutChildren error : " + e.getMessage());
        }
    }
}
