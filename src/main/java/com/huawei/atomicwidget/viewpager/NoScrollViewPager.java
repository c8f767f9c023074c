package com.huawei.atomicwidget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off.
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Starts true, so swiping stays off until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    /**
     * Defaults to false, so setCurrentItem(int) jumps to the page without animation.
     */
    private boolean scrollAnim;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    /**
     * Sets the currently selected page, animated only if scroll animation is enabled.
     *
     * @param item Item index to select
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, scrollAnim);
    }

    /**
     * Sets the currently selected page.
     *
     * @param item         Item index to select
     * @param smoothScroll true to smoothly scroll to the new item
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * Instantiates no scroll view pager.
     *
     * @param context context
     * @param attrs   attrs
     */
    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off, the short-circuit skips super, so the pager never claims the
        // gesture and child views still receive it.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, and because super is skipped no drag ever
        // starts.
        return !noScroll && super.onTouchEvent(ev);
    }

    /**
     * Sets whether swiping is disabled
     *
     * @param noScroll no scroll
     */
    public void setNoScroll(Boolean noScroll) {
        // Unboxing a null argument throws NullPointerException.
        this.noScroll = noScroll;
    }

    /**
     * Sets scroll anim
     *
     * @param scrollAnim scroll anim
     */
    public void setScrollAnim(Boolean scrollAnim) {
        this.scrollAnim = scrollAnim;
    }
}
