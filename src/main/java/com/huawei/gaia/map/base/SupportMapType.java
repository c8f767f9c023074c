package com.huawei.gaia.map.base;

/**
 * 地图类型。
 */
public interface SupportMapType {
    /**
     * 百度地图3D。
     */
    int BAIDU = 1;
    /**
     * GoogleMap。
     */
    int GOOGLE = 2;
    /**
     * 高德。
     */
    int AMAP = 3;
    /**
     * 华为地图。
     */
    int MAPKIT = 4;
    /**
     * 高德2D
     */
    int AMAP2D = 5;
}
