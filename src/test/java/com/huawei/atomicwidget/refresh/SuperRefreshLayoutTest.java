/*
 * Builds the refresh layout in code with one child view and enables load-more. Its listener counts
 * loads and finishes loading immediately. A down, an upward move of 300 pixels and an up must
 * trigger exactly one load. A later down event must still be consumed by the layout.
 */
package com.huawei.atomicwidget.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pull-to-refresh layout's load-more: an upward pull at the bottom loads once, and touches
 * work again after finishLoadMore.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperRefreshLayoutTest {
    private int loads;

    @Test
    public void loadMoreFinishedInsideOnLoadTakesTouchesAgain() {
        SuperRefreshLayout layout = new SuperRefreshLayout(RuntimeEnvironment.getApplication());
        layout.addView(new View(RuntimeEnvironment.getApplication()));
        // Called by hand because the layout is built in code, not inflated.
        layout.onFinishInflate();
        layout.setCanLoadMore(true);
        layout.setOnLoadMoreListener(() -> {
            loads++;
            // Finishing inside the callback is the case under test: the layout must accept touches
            // again even when loading ends during the gesture.
            layout.finishLoadMore();
        });
        long t = SystemClock.uptimeMillis();
        // The finger goes from y 400 to y 100, an upward pull of 300 pixels.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));

        assertEquals(1, loads);
        // dispatchTouchEvent returns true when the event is handled, so this shows touches are
        // taken again after finishLoadMore.
        assertTrue(layout.dispatchTouchEvent(MotionEvent.obtain(t + 30, t + 30, MotionEvent.ACTION_DOWN, 100, 400, 0)));
    }
}
