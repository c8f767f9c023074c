/*
 * Holds the single rule for choosing coordinate types: points that DomesticHelper places in China
 * use gcj02, and all others use wgs84. One eagerly built instance is shared through getInstance.
 */
package com.huawei.gaia.map.baidu.location;

import com.huawei.gaia.map.base.utils.DomesticHelper;

/**
 * 位置定位功能配置
 */
public class LocationConfiguration implements com.huawei.gaia.map.base.location.LocationConfiguration {

    private static final LocationConfiguration instance = new LocationConfiguration();

    private LocationConfiguration() {
    }

    public static LocationConfiguration getInstance() {
        return instance;
    }

    @Override
    public String getCoordinateType(double latitude, double longitude, String inputType) {
        if (!DomesticHelper.isChina(latitude, longitude, inputType)) {
            return "wgs84";
        }
        return "gcj02";
    }
}
