package com.huawei.gaia.map.base.location;

import androidx.annotation.RestrictTo;

/**
 * Hidden from code outside the library group by the RestrictTo lint check.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LocationConfiguration {

    /**
     * 获取坐标类型
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @param coorType 源坐标类型
     */
    String getCoordinateType(double latitude, double longitude, String coorType);
}
