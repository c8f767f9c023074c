/*
 * A click listener whose default onClick drops clicks that FastOnClickUtils reports as too quick
 * and passes the rest to dealClick, so implementers supply only dealClick.
 */
package com.huawei.appatomiccbb.listener;

import android.view.View;

import com.huawei.appatomiccbb.utils.FastOnClickUtils;

/**
 * 过滤快速重复点击的点击监听
 */
public interface FastcheckOnClickListener extends View.OnClickListener {
    /**
     * 处理非快速重复的点击
     *
     * @param v view
     */
    public void dealClick(View v);

    @Override
    default void onClick(View v) {
        if (FastOnClickUtils.isFastClick()) {
            return;
        }
        dealClick(v);
    }
}
