package com.huawei.atomicwidget.refresh;

/**
 * 刷新工具类
 *
 */
public final class SuperRefreshUtil {
    /**
     * Holds the layout from the last init call; every SuperRefreshLayout constructor makes that
     * call.
     */
    private SuperRefreshLayout refreshLayout;

    private SuperRefreshUtil() {
    }

    public static class SuperRefreshHolder {
        /**
         * Created on first use through class initialization, which the JVM runs once.
         */
        private static final SuperRefreshUtil instance = new SuperRefreshUtil();

        public static SuperRefreshUtil getInstance() {
            return instance;
        }
    }

    /**
     * 获取SuperRefreshUtil静态实例
     *
     * @return {@link SuperRefreshUtil }
     */
    public static SuperRefreshUtil getInstance() {
        return SuperRefreshHolder.getInstance();
    }

    /**
     * 关闭刷新
     */
    public void dismiss() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * 初始化
     *
     * @param layout 刷新布局控件
     */
    public void init(SuperRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    /**
     * 自动刷新 默认2000ms
     */
    public void autoRefresh() {
        // Ends the refresh after 2000 ms.
        autoRefresh(2000);
    }

    /**
     * 自动刷新
     *
     * @param delaySeconds 需要刷新的时间，单位ms
     */
    public void autoRefresh(int delaySeconds) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.autoRefresh();

        // The refresh ends after the delay in milliseconds, whether or not loading is done. The
        // callback acts on the layout that started this refresh.
        final SuperRefreshLayout layout = refreshLayout;
        layout.postDelayed(() -> layout.setRefreshing(false), delaySeconds);
    }
}
