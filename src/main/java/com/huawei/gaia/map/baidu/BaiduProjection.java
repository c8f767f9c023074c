/*
 * Wraps a native projection and converts points between Gaia and native coordinate types in both
 * directions. The visible region is supplied at construction and stays fixed.
 */
package com.huawei.gaia.map.baidu;

import android.graphics.Point;

import com.huawei.gaia.map.baidu.adapter.BaiduConverter;
import com.huawei.gaia.map.baidu.adapter.GaiaBaiduConverter;
import com.huawei.gaia.map.base.Projection;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.VisibleRegion;

public class BaiduProjection implements Projection {
    private final com.baidu.mapcom.map.Projection nativeProjection;
    private final VisibleRegion visibleRegion;

    public BaiduProjection(com.baidu.mapcom.map.Projection projection, VisibleRegion visibleRegion) {
        nativeProjection = projection;
        this.visibleRegion = visibleRegion;
    }

    @Override
    public Point toScreenLocation(LatLng latLng) {
        // With no native projection, both conversions return null instead of throwing.
        if (nativeProjection != null) {
            return nativeProjection.toScreenLocation(GaiaBaiduConverter.toBaiduLatLng(latLng));
        }
        return null;
    }

    @Override
    public LatLng fromScreenLocation(Point point) {
        if (nativeProjection != null) {
            return BaiduConverter.toLatLng(nativeProjection.fromScreenLocation(point));
        }
        return null;
    }

    @Override
    public VisibleRegion getVisibleRegion() {
        // Returns the region captured at construction; later camera moves do not change it.
        return visibleRegion;
    }
}
