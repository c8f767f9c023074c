/*
 * Wraps RecyclerView's LinearLayoutManager so that an Exception thrown during layout or scrolling
 * is caught and logged through PhX instead of reaching the RecyclerView. A failed scroll reports
 * zero pixels consumed. A settable flag can switch off horizontal scrolling, and it only has an
 * effect when the orientation is horizontal.
 */
package com.huawei.partner360library.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;

public class MyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Log tag: the fully qualified class name, built from two string literals.
     */
    private static final String TAG = "com.huawei.partner"
                                      + "360library.layoutmanager.MyLinearLayoutManager";
    /**
     * Defaults to true, so a new manager scrolls horizontally like the base class until
     * setCanScrollHorizontally(false) is called.
     */
    private boolean canScrollHorizontally = true;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // 不使用super的方法以及自定义属性
    @Override
    public boolean canScrollHorizontally() {
        // Reports horizontal scrolling only for a horizontal manager whose flag is set.
        return canScrollHorizontally && getOrientation() == HORIZONTAL;
    }

    public boolean isCanScrollHorizontally() {
        return canScrollHorizontally;
    }

    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        this.canScrollHorizontally = canScrollHorizontally;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An Exception thrown during the layout pass is logged and not rethrown, so the pass
        // simply ends at that point.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            PhX.log().e(TAG, "MyLinearLayoutManager onLayoutChildren error : " + e.getMessage());
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Starts at zero so that a failed scroll tells the RecyclerView no pixels were consumed.
        int scrollHorizontallyBy = 0;
        try {
            scrollHorizontallyBy = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            scrollHorizontallyBy = 0;
            PhX.log().e(TAG, "MyLinearLayoutManager scrollHorizontallyBy error : " + e.getMessage());
        }
        return scrollHorizontallyBy;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Uses the same fallback as the horizontal case: an exception makes the method report 0
        // pixels consumed.
        int scrollVerticallyBy = 0;
        try {
            scrollVerticallyBy = super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            scrollVerticallyBy = 0;
            PhX.log().e(TAG, "MyLinearLayoutManager scrollVerticallyBy error : " + e.getMessage());
        }
        return scrollVerticallyBy;
    }
}
