package com.huawei.gaia.map.base;

import android.graphics.Point;

import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.VisibleRegion;

/**
 * 一个投影提供地图上的点和真实世界的地理坐标（经度/纬度）之间的计算。 投影对象不是静态的;因为它随着地图的相机位置而变化，所以它也可能会随着时间的推移而变化。
 */
public interface Projection {

    /**
     * 返回与指定地理坐标的点位置对应的屏幕位置，这等效于屏幕上的像素位置。
     *
     * @param latLng 经纬度位置
     * @return 当前位置对应的屏幕位置
     */
    Point toScreenLocation(LatLng latLng);

    /**
     * 返回与点对应的经纬度位置。
     *
     * @param point 屏幕对应的位置
     * @return 当前屏幕对应的经纬度位置
     */
    LatLng fromScreenLocation(Point point);

    /**
     * 返回投影看到的经纬度边界的可见区域，即屏幕上的区域地图表示为LatLng边界。
     */
    VisibleRegion getVisibleRegion();
}
