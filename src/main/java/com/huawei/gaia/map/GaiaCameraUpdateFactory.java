package com.huawei.gaia.map;

import com.huawei.gaia.map.base.CameraUpdateFactory;

/**
 * Camera update factory of the map type chosen at initialisation: Baidu for type 1, Map Kit for
 * type 4, and null for any type without a back end.
 */
public final class GaiaCameraUpdateFactory {
    private GaiaCameraUpdateFactory() {
    }

    public static CameraUpdateFactory getInstance() {
        switch (MapsInitializer.getType()) {
            case 1:
                return com.huawei.gaia.map.baidu.CameraUpdateFactory.getInstance();
            case 4:
                return com.huawei.gaia.map.mapkit.CameraUpdateFactory.getInstance();
            default:
                return null;
        }
    }
}
