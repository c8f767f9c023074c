package com.huawei.gaia.map.base.model;

/**
 * 可绘制的组件接口，比如{@link Circle}
 */
public interface DrawableComponent {

    /**
     * 移除组件
     */
    void remove();

    /**
     * 设置组件可见性
     *
     * @param visible 组件可见性
     */
    void setVisible(final boolean visible);
}
