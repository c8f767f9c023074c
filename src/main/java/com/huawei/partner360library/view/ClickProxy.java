package com.huawei.partner360library.view;

import android.view.View;

/**
 * Click listener that passes a click on only when the previous one passed at least
 * {@link #MIN_INTERVAL_MILLIS} ago, so a double tap opens a page once.
 */
public class ClickProxy implements View.OnClickListener {
    private static final long MIN_INTERVAL_MILLIS = 500L;

    private final View.OnClickListener origin;

    private long lastClickTime;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL_MILLIS) {
            lastClickTime = now;
            origin.onClick(view);
        }
    }
}
