package com.huawei.gaia.map.base;

/**
 * 手动切换坐标系。
 */
public interface CoordType {
    /**
     * 百度地图（bd09）。
     */
    String BD09 = "bd09";

    /**
     * 国测局偏移(gcj-02)。
     */
    String GCJ02 = "gcj02";

    /**
     * 原GPS坐标系(wgs84)。
     */
    String WGS84 = "wgs84";
}
