/*
 * Click listener base that filters rapid clicks: onClick asks FastOnClickUtils about the
 * configured interval, shows a toast when it reports a fast click, and otherwise passes the view
 * to the subclass's dealClick.
 */
package com.huawei.appatomiccbb.utils.view;

import android.view.View;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.utils.FastOnClickUtils;

/**
 * 防快速点击类
 */
public abstract class PreventFastClickListener implements View.OnClickListener {
    /**
     * Zero, as left by the no-argument constructor, makes onClick use 500 ms.
     */
    private long intervalMillis;

    /**
     * constructor
     *
     * @param intervalMillis 毫秒间隔时间
     */
    public PreventFastClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public PreventFastClickListener() {
    }

    /**
     * 具体点击绑定的⽅法
     *
     * @param view 控件
     */
    public abstract void dealClick(View view);

    @Override
    public void onClick(View v) {
        if (FastOnClickUtils.isFastClick(intervalMillis == 0 ? 500 : intervalMillis)) {
            ToastUtils.showShort(R.string.cbb_click_fast);
        } else {
            dealClick(v);
        }
    }
}
