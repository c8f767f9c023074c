package com.huawei.cit.widget.refresh.layout.listener;

/**
 * Both refresh and load-more in one listener.
 */
public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
