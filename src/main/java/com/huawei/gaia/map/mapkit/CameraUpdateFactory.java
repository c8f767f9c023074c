/*
 * Builds camera updates for the base map API on top of the HMS map library, from a single shared
 * instance. Each method converts base-model coordinates or bounds to their HMS equivalents through
 * HuaweiModelConverter. It then asks the HMS CameraUpdateFactory for the update and wraps the
 * result in a CameraUpdateAdapter.
 */
package com.huawei.gaia.map.mapkit;

import com.huawei.gaia.map.base.CameraUpdate;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.LatLngBounds;
import com.huawei.gaia.map.mapkit.adapter.CameraUpdateAdapter;
import com.huawei.gaia.map.mapkit.adapter.HuaweiModelConverter;

public class CameraUpdateFactory implements com.huawei.gaia.map.base.CameraUpdateFactory {

    private static final CameraUpdateFactory instance = new CameraUpdateFactory();

    private CameraUpdateFactory() {
    }

    public static CameraUpdateFactory getInstance() {
        return instance;
    }

    @Override
    public CameraUpdate newLatLng(LatLng center) {
        com.huawei.hms.maps.model.LatLng latLng = HuaweiModelConverter.toHuaweiLatLng(center);
        return new CameraUpdateAdapter(com.huawei.hms.maps.CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // The bounds are converted as a whole, and padding is passed to the HMS factory unchanged.
        com.huawei.hms.maps.model.LatLngBounds latLngBounds = HuaweiModelConverter.toHuaweiLatLngBounds(bounds);
        return new CameraUpdateAdapter(
                com.huawei.hms.maps.CameraUpdateFactory.newLatLngBounds(latLngBounds, padding));
    }

    @Override
    public CameraUpdate newLatLngLocation(GaiaLocation location) {
        // Only latitude and longitude are taken from the location, so any other data it carries
        // does not affect the camera update.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        com.huawei.hms.maps.model.LatLng huaweiLatLng = HuaweiModelConverter.toHuaweiLatLng(latLng);
        return new CameraUpdateAdapter(com.huawei.hms.maps.CameraUpdateFactory.newLatLng(huaweiLatLng));
    }

    @Override
    public CameraUpdate newLatLngLocationZoom(GaiaLocation location, float zoom) {
        // As in newLatLngLocation, the location is first reduced to a LatLng and then combined
        // with the given zoom.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        com.huawei.hms.maps.model.LatLng huaweiLatLng = HuaweiModelConverter.toHuaweiLatLng(latLng);
        return new CameraUpdateAdapter(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(huaweiLatLng, zoom));
    }

    @Override
    public CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        com.huawei.hms.maps.model.LatLng huaweiLatLng = HuaweiModelConverter.toHuaweiLatLng(latLng);

        return new CameraUpdateAdapter(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(huaweiLatLng, zoom));
    }

    @Override
    public CameraUpdate zoomTo(float zoom) {
        // Zoom needs no model conversion, so the float goes straight to the HMS factory.
        return new CameraUpdateAdapter(com.huawei.hms.maps.CameraUpdateFactory.zoomTo(zoom));
    }

}
