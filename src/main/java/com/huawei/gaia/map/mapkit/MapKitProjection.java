/*
 * Converts between screen pixels and map coordinates by delegating to a wrapped HMS Projection.
 * Outgoing LatLngs pass through HuaweiModelConverter, and HMS results come back through
 * MapModelConverter.
 */
package com.huawei.gaia.map.mapkit;

import android.graphics.Point;

import com.huawei.gaia.map.base.Projection;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.VisibleRegion;
import com.huawei.gaia.map.mapkit.adapter.HuaweiModelConverter;
import com.huawei.gaia.map.mapkit.adapter.MapModelConverter;

public class MapKitProjection implements Projection {

    private final com.huawei.hms.maps.Projection projection;

    /**
     * A null projection is accepted, and every method then returns null instead of calling through
     * to it.
     */
    public MapKitProjection(com.huawei.hms.maps.Projection projection) {
        this.projection = projection;
    }

    @Override
    public LatLng fromScreenLocation(Point point) {
        return projection != null ? MapModelConverter.toLatLng(projection.fromScreenLocation(point)) : null;
    }

    @Override
    public VisibleRegion getVisibleRegion() {
        return projection != null ? MapModelConverter.toVisibleRegion(projection.getVisibleRegion()) : null;
    }

    @Override
    public Point toScreenLocation(LatLng coordinate) {
        return projection != null
                ? projection.toScreenLocation(HuaweiModelConverter.toHuaweiLatLng(coordinate)) : null;
    }

}
