package com.huawei.cit.widget.refresh.layout.listener;

import com.huawei.cit.widget.refresh.layout.api.RefreshLayout;

/**
 * Told when the content, scrolled to its end, is pulled up past the load-more distance.
 */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshLayout);
}
