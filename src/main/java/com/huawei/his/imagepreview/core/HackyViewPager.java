package com.huawei.his.imagepreview.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager subclass that catches IllegalArgumentExceptions
 * and ArrayIndexOutOfBounds exceptions from its superclass's onInterceptTouchEvent
 * method so they don't crash the app.
 * When such an exception occurs, the event is not intercepted.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If the parent ViewPager throws one of these two exceptions while deciding interception,
        // returning false leaves the touch with the child view instead of crashing.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

}
