/*
 * Stages of pull-to-refresh: idle, pulling, ready to release, refreshing, finished, and loading
 * more.
 */
package com.huawei.atomicwidget.refresh;

public enum RefreshState {
    /**
     * 状态
     */
    STATE_NONE,

    /**
     * 下拉刷新
     */
    STATE_PULL_TO_REFRESH,

    /**
     * 松手释放刷新
     */
    STATE_RELEASE_TO_REFRESH,

    /**
     * 刷新中
     */
    STATE_REFRESHJING,

    /**
     * 刷新完成
     */
    STATE_REFRESH_FINISH,

    /**
     * 加载更多
     */
    STATE_LOAD_MORE;
}
