/*
 * Builds a refresh layout at 400 by 800 with a header and a content view. It pulls the layout with
 * synthetic touch events and checks the state, the refresh count and the content offset. A
 * separate test draws the three-dot view into a bitmap.
 */
package com.huawei.cit.widget.refresh.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.cit.widget.refresh.header.CITHeader;
import com.huawei.cit.widget.refresh.layout.view.ThreeDotView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The refresh layout's job: a pull past the header's height refreshes until finishRefresh; a
 * shorter pull springs back.
 */
@RunWith(RobolectricTestRunner.class)
public class CitRefreshLayoutTest {
    private CitRefreshLayout layout;
    /**
     * Counts onRefresh calls; it starts at zero because JUnit makes a new test instance per test.
     */
    private int refreshes;

    @Before
    public void setUp() {
        layout = new CitRefreshLayout(RuntimeEnvironment.getApplication());
        // Header first and content second; getChildAt(1) below relies on this order.
        layout.addView(new CITHeader(RuntimeEnvironment.getApplication()));
        layout.addView(new View(RuntimeEnvironment.getApplication()));
        // Measured and laid out before any drag, so the header has a height to compare the pull
        // against.
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);
        layout.setOnRefreshListener(l -> refreshes++);
    }

    /**
     * Moves in two steps, half then full, before lifting, so the layout sees a move in progress
     * and not only the end point.
     */
    private void drag(float dy) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100 + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
    }

    @Test
    public void longPullRefreshesUntilFinished() {
        drag(600);
        assertTrue(layout.isRefreshing());
        assertEquals(1, refreshes);

        // Finishing resets the content offset at once, as the check runs without idling the
        // looper.
        layout.finishRefresh(true);
        assertFalse(layout.isRefreshing());
        assertEquals(0f, layout.getChildAt(1).getTranslationY(), 0f);
    }

    @Test
    public void shortPullSpringsBackWithoutRefresh() {
        // 40 px stays short of the header's height, so release returns to STATE_NONE without
        // calling the listener.
        drag(40);
        assertEquals(CitRefreshLayout.STATE_NONE, layout.getState());
        assertEquals(0, refreshes);
    }

    @Test
    public void disabledRefreshIgnoresPullAndAutoRefresh() {
        layout.setEnableRefresh(false);
        drag(600);
        // autoRefresh returns false while refresh is disabled, and the earlier drag triggered
        // nothing either.
        assertFalse(layout.autoRefresh());
        assertEquals(0, refreshes);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dotsTakeADefaultColorSetAfterTheyAreMade() {
        // Native graphics renders real pixels, and the color set before measure and layout must
        // still reach the drawn dots; the centre pixel must come out in that color.
        ThreeDotView dots = new ThreeDotView(RuntimeEnvironment.getApplication());
        dots.setDefaultColor(Color.RED);
        dots.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        dots.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        dots.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
    }
}
