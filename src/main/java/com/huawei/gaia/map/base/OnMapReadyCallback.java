package com.huawei.gaia.map.base;

/**
 * 异步获取地图实例的回调。
 * <p>
 * 为了从MapContainerView获得GaiaMap对象，需要使用getMapAsync（OnMapReadyCallback）
 * 回调函数。当地图可用时，注册类（实现OnMapReadyCallback）中的onMapReady（GaiaMap）回调函数被触发。
 */
public interface OnMapReadyCallback {

    /**
     * 当地图可用时调用，此时可以获取并修改GaiaMap实例。
     */
    void onMapReady(GaiaMap gaiaMap);
}
