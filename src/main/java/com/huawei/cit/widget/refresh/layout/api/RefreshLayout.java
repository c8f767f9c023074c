/*
 * The calls a pull-to-refresh container offers to its users. Each setter returns the layout, so
 * calls can be chained. autoRefresh reports whether a refresh actually started. finishRefresh and
 * finishLoadmore end a refresh or load-more that a listener was told about.
 */
package com.huawei.cit.widget.refresh.layout.api;

import com.huawei.cit.widget.refresh.layout.listener.OnLoadmoreListener;
import com.huawei.cit.widget.refresh.layout.listener.OnRefreshListener;
import com.huawei.cit.widget.refresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * A pull-to-refresh container: pulled down it refreshes, pulled up at the end it loads more.
 */
public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    /**
     * Call when the work started by OnRefreshListener is done. In CitRefreshLayout, no pull or
     * autoRefresh can start until this is called.
     */
    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadmore(boolean success);

    boolean autoRefresh();

    boolean isRefreshing();

    boolean isLoading();
}
