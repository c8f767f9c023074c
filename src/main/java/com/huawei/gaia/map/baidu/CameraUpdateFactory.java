/*
 * Builds camera moves for the Baidu-backed map. Each factory method starts a fresh
 * BaiduCameraUpdate builder, sets only the center, bounds with padding, or zoom it was given, and
 * returns the built update. Location inputs are first turned into a LatLng with
 * LatLng.fromLocation. One shared instance is handed out through getInstance.
 */
package com.huawei.gaia.map.baidu;

import com.huawei.gaia.map.baidu.adapter.BaiduCameraUpdate;
import com.huawei.gaia.map.base.CameraUpdate;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.LatLngBounds;

public class CameraUpdateFactory implements com.huawei.gaia.map.base.CameraUpdateFactory {

    /**
     * Created eagerly when the class loads, and the private constructor keeps this the only
     * instance.
     */
    private static final CameraUpdateFactory INSTANCE = new CameraUpdateFactory();

    private CameraUpdateFactory() {

    }

    public static CameraUpdateFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public CameraUpdate newLatLng(LatLng latLng) {
        return new BaiduCameraUpdate.CameraUpdateBuilder().setCenter(latLng).build();
    }

    @Override
    public CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Bounds and padding are set together here, with no center or zoom.
        return new BaiduCameraUpdate.CameraUpdateBuilder().setBounds(bounds).setPadding(padding).build();
    }

    @Override
    public CameraUpdate newLatLngLocation(GaiaLocation location) {
        return new BaiduCameraUpdate.CameraUpdateBuilder().setCenter(LatLng.fromLocation(location)).build();
    }

    @Override
    public CameraUpdate newLatLngLocationZoom(GaiaLocation location, float zoom) {
        return new BaiduCameraUpdate.CameraUpdateBuilder().setCenter(LatLng.fromLocation(location)).setZoom(zoom).build();
    }

    @Override
    public CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new BaiduCameraUpdate.CameraUpdateBuilder().setCenter(latLng).setZoom(zoom).build();
    }

    @Override
    public CameraUpdate zoomTo(float zoom) {
        return new BaiduCameraUpdate.CameraUpdateBuilder().setZoom(zoom).build();
    }
}
