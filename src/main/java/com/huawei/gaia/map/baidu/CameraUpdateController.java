package com.huawei.gaia.map.baidu;

import com.baidu.mapcom.map.MapStatus;
import com.baidu.mapcom.map.MapStatusUpdate;
import com.baidu.mapcom.map.MapStatusUpdateFactory;
import com.huawei.gaia.map.baidu.adapter.BaiduCameraUpdate;
import com.huawei.gaia.map.baidu.adapter.GaiaBaiduConverter;
import com.huawei.gaia.map.base.model.CameraPosition;

public class CameraUpdateController {

    private final com.baidu.mapcom.map.BaiduMap baiduMap;

    public CameraUpdateController(com.baidu.mapcom.map.BaiduMap baiduMap){
        this.baiduMap = baiduMap;
    }

    /**
     * At least one of bounds, center or zoom is required, or IllegalArgumentException is thrown.
     * Bounds take precedence and center and zoom are then ignored; a padding keeps that many pixels
     * free on each side of them. Zoom alone zooms in place, center with zoom sets both, and center
     * alone keeps the current zoom.
     */
    public void animateMapStatus(BaiduCameraUpdate update, boolean animateEnable, Integer durationMs) {
        if (update.getBounds() == null && update.getCenter() == null && update.getZoom() == null) {
            throw new IllegalArgumentException("We either need a center, some bounds or a zoom in order to animate.");
        }

        MapStatusUpdate updateInstance;
        if (update.getBounds() != null && update.getPadding() != null) {
            int padding = update.getPadding();
            updateInstance = MapStatusUpdateFactory.newLatLngBounds(GaiaBaiduConverter.toBaiduLatLngBounds(update.getBounds()),
                    padding, padding, padding, padding);
        } else if (update.getBounds() != null) {
            updateInstance = MapStatusUpdateFactory.newLatLngBounds(GaiaBaiduConverter.toBaiduLatLngBounds(update.getBounds()));
        } else if (update.getCenter() == null) {
            updateInstance = MapStatusUpdateFactory.zoomTo(update.getZoom());
        } else if (update.getZoom() != null) {
            updateInstance = MapStatusUpdateFactory.newLatLngZoom(GaiaBaiduConverter.toBaiduLatLng(update.getCenter()), update.getZoom());
        } else {
            updateInstance = MapStatusUpdateFactory.newLatLng(GaiaBaiduConverter.toBaiduLatLng(update.getCenter()));
        }

        // Without animation the change applies at once and durationMs is ignored. A null duration
        // uses the SDK's default length.
        if (!animateEnable) {
            baiduMap.setMapStatus(updateInstance);
        } else if (durationMs == null) {
            baiduMap.animateMapStatus(updateInstance);
        } else {
            baiduMap.animateMapStatus(updateInstance, durationMs);
        }

    }

    /**
     * Only the target and zoom are copied; other MapStatus fields are not carried into the
     * CameraPosition.
     */
    public CameraPosition currentCameraPosition(){
        MapStatus mapStatus = baiduMap.getMapStatus();
        return new CameraPosition(new com.huawei.gaia.map.base.model.LatLng(mapStatus.target.latitude, mapStatus.target.longitude), mapStatus.zoom);
    }

}
