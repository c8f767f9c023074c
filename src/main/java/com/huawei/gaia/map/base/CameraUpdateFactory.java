package com.huawei.gaia.map.base;

import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.LatLngBounds;

/**
 * 通过CameraPosition，LatLng等创建CameraUpdate
 * 地图改变状态的工厂CameraUpdate对象。
 */
public interface CameraUpdateFactory {

    /**
     * 创建一个新的经纬度位置的更新。
     *
     * @param latLng 新的经纬度位置信息
     * @return CameraUpdate
     */
    CameraUpdate newLatLng(LatLng latLng);

    /**
     * 新的经纬度范围的更新。
     *
     * @param bounds  新的位置范围
     * @param padding 内边距
     * @return CameraUpdate
     */
    CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding);

    /**
     * 创建一个从当前位置变化的更新
     *
     * @param gaiaLocation 经纬度
     * @return CameraUpdate
     */
    CameraUpdate newLatLngLocation(GaiaLocation gaiaLocation);

    /**
     * 创建一个从当前位置变化的更新
     *
     * @param gaiaLocation 经纬度
     * @param zoom         缩放级别
     * @return CameraUpdate
     */
    CameraUpdate newLatLngLocationZoom(GaiaLocation gaiaLocation, float zoom);

    /**
     * 返回渐变为给定经度，纬度和缩放级别的CameraUpdate。
     *
     * @param latLng 经纬度
     * @param zoom   缩放级别
     * @return 给定改变状态的CameraUpdate。
     */
    CameraUpdate newLatLngZoom(LatLng latLng, float zoom);

    /**
     * 返回一个改变状态的CameraUpdate，给定的缩放级别为给定的点。 保持当前位置。
     *
     * @param zoom 缩放级别
     * @return CameraUpdate
     */
    CameraUpdate zoomTo(float zoom);

}
