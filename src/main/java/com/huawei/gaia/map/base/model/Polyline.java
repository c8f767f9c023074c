package com.huawei.gaia.map.base.model;

/**
 * 描述在地图上渲染的折线.
 */
public interface Polyline extends DrawableComponent {
}
