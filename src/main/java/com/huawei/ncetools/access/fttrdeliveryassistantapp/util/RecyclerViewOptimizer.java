/*
 * Tunes a RecyclerView for cheaper updates: one view type is kept out of the recycle pool, change
 * animations are turned off, and fixed size, no nested scrolling and no touch focus are set.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.util;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewOptimizer {

    public static void optimizeRecyclerView(RecyclerView recyclerView, int viewType) {
        // 该类型的视图不进入回收缓存
        recyclerView.getRecycledViewPool().setMaxRecycledViews(viewType, 0);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Only a DefaultItemAnimator is adjusted, and a null or custom animator is left as is.
        if (itemAnimator instanceof DefaultItemAnimator) {
            // 禁用item变更动画
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }
        // 启用固定大小以提高性能
        recyclerView.setHasFixedSize(true);
        // 禁用嵌套滑动以减少不必要的处理
        recyclerView.setNestedScrollingEnabled(false);
        // 禁用焦点以减少不必要的处理
        recyclerView.setFocusableInTouchMode(false);
    }
}
