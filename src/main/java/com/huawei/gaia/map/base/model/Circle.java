package com.huawei.gaia.map.base.model;

/**
 * 圆
 */
public interface Circle extends DrawableComponent{
}
