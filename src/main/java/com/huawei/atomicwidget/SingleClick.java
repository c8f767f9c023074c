/*
 * Wraps a click listener so that taps arriving within 600 ms of the last accepted tap are dropped.
 * setMultiClick installs a fresh wrapper on the view. onClick consults isRepeatedClick, which
 * moves lastClickTime only when a tap is accepted.
 */
package com.huawei.atomicwidget;

import android.view.View;

/**
 * 防止多次点击监听
 *
 * 设置防止连续点击监听
 * 可直接调用setMultiClick方法
 */
public final class SingleClick implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 600;

    private long lastClickTime;

    private final View.OnClickListener listener;

    private SingleClick(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 获取点击状态
     *
     * @return 点击状态，true：禁止连续点击；false：允许连续点击
     */
    private boolean isRepeatedClick() {
        long currentClickTime = System.currentTimeMillis();

        // 允许初始点击
        long elapsedTime = Math.subtractExact(currentClickTime, lastClickTime);
        // lastClickTime starts at zero, so the first tap passes. A negative gap, as when the
        // system clock is set back, is also accepted and restarts timing. A tap exactly 600 ms
        // later is still rejected.
        if (elapsedTime > MIN_CLICK_INTERVAL || elapsedTime < 0) {
            lastClickTime = currentClickTime;
            return false;
        }
        return true;
    }

    /**
     * 设置防止连续点击的点击监听
     *
     * @param v 控件
     * @param listener 点击监听
     */
    public static void setMultiClick(View v, View.OnClickListener listener) {
        SingleClick singleClick = new SingleClick(listener);
        v.setOnClickListener(singleClick);
    }

    @Override
    public void onClick(View v) {
        if (isRepeatedClick()) {
            return;
        }

        listener.onClick(v);
    }
}
