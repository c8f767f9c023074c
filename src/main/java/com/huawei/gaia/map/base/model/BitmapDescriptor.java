package com.huawei.gaia.map.base.model;

/**
 * 地图内使用的图片描述
 */
public interface BitmapDescriptor {
}
