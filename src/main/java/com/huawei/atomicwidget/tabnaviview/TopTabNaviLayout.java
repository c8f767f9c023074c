/*
 * Top tab layout: the tab strip sits above the pager, tabs scroll, swiping between pages is
 * allowed and tabs show text without icons.
 */
package com.huawei.atomicwidget.tabnaviview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Top Tab NaviLayout
 *
 */
public class TopTabNaviLayout extends BaseTabNaviLayout<TopTabNaviBean> {
    public TopTabNaviLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTabNaviLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TopTabNaviLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes, TabType.TAB_TOP);
    }
}
