package com.huawei.gaia.map;

import com.huawei.gaia.map.base.BitmapDescriptorFactory;

/**
 * Bitmap descriptor factory of the map type chosen at initialisation: Baidu for type 1, Map Kit
 * for type 4, and null for any type without a back end.
 */
public final class GaiaBitmapDescriptorFactory {
    private GaiaBitmapDescriptorFactory() {
    }

    public static BitmapDescriptorFactory getInstance() {
        switch (MapsInitializer.getType()) {
            case 1:
                return com.huawei.gaia.map.baidu.BitmapDescriptorFactory.getInstance();
            case 4:
                return com.huawei.gaia.map.mapkit.BitmapDescriptorFactory.getInstance();
            default:
                return null;
        }
    }
}
