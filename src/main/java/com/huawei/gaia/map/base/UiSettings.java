package com.huawei.gaia.map.base;

import android.graphics.Point;

import androidx.annotation.RestrictTo;

/**
 * 描述了一个地图UI组件设置的接口。
 */
public interface UiSettings {

    /**
     * 启用和禁用地图上可见的缩放控件按钮。 这些控件允许用户一键切换地图上的缩放级别。
     *
     * @param enabled true允许缩放控件
     */
    void setZoomControlsEnabled(boolean enabled);

    /**
     * 如果地图上的缩放控件按钮可见，则返回true。
     *
     * @return true if zoom controls are enabled
     */
    boolean isZoomControlsEnabled();

    /**
     * 启用和禁用全部手势。
     *
     * @param enabled: true允许所有手势
     */
    void setAllGesturesEnabled(boolean enabled);

    /**
     * 启用和禁用缩放手势。
     *
     * @param enabled : true允许缩放手势
     */
    void setZoomGesturesEnabled(boolean enabled);

    /**
     * 返回缩放手势是否已启用，返回 true允许缩放手势
     */
    boolean isZoomGesturesEnabled();

    /**
     * 启用和禁用滚动（或平移）手势。
     *
     * @param enabled:true允许滚动手势
     */
    void setScrollGesturesEnabled(boolean enabled);

    /**
     * 返回滚动手势是否已启用，返回 true允许滚动手势
     */
    boolean isScrollGesturesEnabled();

    /**
     * 启用和禁用倾斜手势。
     *
     * @param enabled: true倾斜手势
     */
    void setTiltGesturesEnabled(boolean enabled);

    /**
     * 如果倾斜手势被允许，返回 true允许倾斜手势
     */
    boolean isTiltGesturesEnabled();

    /**
     * 启用和禁用旋转手势。
     *
     * @param enabled : true旋转手势
     */
    void setRotateGesturesEnabled(boolean enabled);

    /**
     * 如果旋转手势被允许，返回 true允许旋转手势
     */
    boolean isRotateGesturesEnabled();

    /**
     * 获取是否允许指南针在地图上显示，返回 true - 允许指南针或者否则返回flase
     */
    boolean isCompassEnabled();

    /**
     * 控制地图是否可以通过一个指南针视图形式呈现当前的取向。
     *
     * @param enabled : ture允许指南针
     */
    void setCompassEnabled(boolean enabled);

    /**
     * 启用和禁用我的位置按钮。
     *
     * @param enabled true显示我的位置按钮
     */
    void setMyLocationButtonEnabled(boolean enabled);

    /**
     * 返回我的位置按钮是否已启用。
     *
     * @return true表示我的位置按钮已启用
     */
    boolean isMyLocationButtonEnabled();

    /**
     * 启用和禁用地图工具栏。
     *
     * @param enabled: true允许地图工具工具栏
     */
    void setMapToolbarEnabled(boolean enabled);

    /**
     * 如果地图工具栏是启用的，返回ture，如果不返回flase。
     */
    boolean isMapToolbarEnabled();

    /**
     * 设置我的位置按钮位置。
     *
     * @param position 显示按钮的位置
     */
    void setMyLocationButtonPosition(int position);

    /**
     * 获取我的位置按钮位置。
     */
    int getMyLocationButtonPosition();

    /**
     * 设置是否可以开启比例尺。
     */
    void setScaleControlEnabled(boolean enable);

    /**
     * 设置比例尺位置。
     *
     * @param position 比例位置
     */
    void setScaleControlPosition(Point position);

    /**
     * 设置改变后的监听事件。
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    interface OnSettingChangeListener {
        /**
         * 设置比例尺可见。
         *
         * @param enabled  是否可见
         * @param position 比例尺绘制位置
         */
        void onScaleChanged(boolean enabled, Point position);

        /**
         * 改变后的我的位置按钮事件(显示与位置)。
         *
         * @param enabled  是否可见
         * @param position 我的位置按钮位置
         */
        void onMyLocationButtonChanged(boolean enabled, int position);
    }

}
