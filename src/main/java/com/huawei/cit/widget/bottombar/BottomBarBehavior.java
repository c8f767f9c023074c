/*
 * Vertical nested-scroll behavior base for a bottom bar that tracks scroll distance and direction,
 * then hands them to abstract step hooks in subclasses. Pre-scroll deltas and unconsumed scroll
 * deltas are counted in separate accumulators, and each accumulator restarts from zero when the
 * scroll reverses. A fling overwrites the pre-scroll direction with the sign of its velocity. None
 * of these callbacks fire for a nested scroll unless onStartNestedScroll accepted it.
 */
package com.huawei.cit.widget.bottombar;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 底部导航栏的Behavior基类，累计滚动距离并判断滚动方向。
 */
abstract class BottomBarBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Running sum of dyUnconsumed since the last reversal. It is reset to zero whenever a delta
     * arrives with the opposite sign.
     */
    private int scrollAccumY;
    private int preScrollAccumY;
    /**
     * Stays 0 until the first reversal is seen. From a fresh state, dyUnconsumed +5 leaves it at 0
     * and the sum at 5; a following -3 sets it to -1 and the sum to -3.
     */
    private int scrollDirection;
    private int preScrollDirection;


    public BottomBarBehavior() {
        super();
        this.scrollAccumY = 0;
        this.preScrollAccumY = 0;
        this.scrollDirection = 0;
        this.preScrollDirection = 0;
    }

    @Override public boolean onNestedFling(
        CoordinatorLayout coordinatorLayout, V child, View target,
        float velocityX, float velocityY, boolean consumed) {
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);

        // A velocityY of exactly 0 maps to -1. The value is written into the same field that
        // pre-scroll tracking uses.
        preScrollDirection = velocityY > 0 ? 1 : -1;
        return onNestedFlingStep(coordinatorLayout, child, target, velocityX, velocityY, preScrollDirection);
    }


    @Override public void onNestedPreScroll(
        CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Reversal check: a delta whose sign opposes the current sum discards the sum and records
        // the new direction before the delta is added.
        if (dy > 0 && preScrollAccumY < 0) {
            preScrollAccumY = 0;
            preScrollDirection = 1;
        } else if (dy < 0 && preScrollAccumY > 0) {
            preScrollAccumY = 0;
            preScrollDirection = -1;
        }
        preScrollAccumY += dy;
        onNestedPreScrollStep(coordinatorLayout, child, target, dx, dy, consumed, preScrollDirection);
    }

    public abstract void onNestedPreScrollStep(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int preScrollDirection);

    @Override
    public void onNestedScroll(
        CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        if (dyUnconsumed > 0 && scrollAccumY < 0) {
            scrollAccumY = 0;
            scrollDirection = 1;
        } else if (dyUnconsumed < 0 && scrollAccumY > 0) {
            scrollAccumY = 0;
            scrollDirection = -1;
        }
        scrollAccumY += dyUnconsumed;
        onNestedScrollStep(coordinatorLayout, child, scrollDirection, dyConsumed, scrollAccumY);
    }

    @Override public boolean onStartNestedScroll(
        CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only scrolls with a vertical axis bit are accepted, so horizontal-only nested scrolls
        // never reach the step hooks.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override public WindowInsetsCompat onApplyWindowInsets(
        CoordinatorLayout coordinatorLayout, V child, WindowInsetsCompat insets) {
        return super.onApplyWindowInsets(coordinatorLayout, child, insets);
    }


    public abstract boolean onNestedFlingStep(
        CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, int scrollDirection);

    public abstract void onNestedScrollStep(CoordinatorLayout coordinatorLayout, V child, int scrollDirection, int dyConsumed, int accumulatedDy);
}
