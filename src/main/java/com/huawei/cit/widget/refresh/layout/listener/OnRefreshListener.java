package com.huawei.cit.widget.refresh.layout.listener;

import com.huawei.cit.widget.refresh.layout.api.RefreshLayout;

/**
 * Told when a pull down is released past the header's height.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
