package com.huawei.atomicwidget.refresh;

/**
 * 下拉刷新 中一些View State接口
 *
 */
public interface IRefreshState {
    /**
     * 状态改变时候的回调
     *
     * @param state 状态 {@link RefreshState}
     */
    void onStateChange(RefreshState state);
}
