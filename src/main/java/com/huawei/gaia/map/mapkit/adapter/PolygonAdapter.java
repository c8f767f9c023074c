/*
 * Wraps one HMS polygon as a Gaia Polygon. remove and setVisible dispatch to the UI thread when
 * called from elsewhere. getPoints and setHoles call the polygon on the caller's thread and
 * convert points through MapModelConverter and HuaweiModelConverter.
 */
package com.huawei.gaia.map.mapkit.adapter;

import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.Polygon;
import com.huawei.gaia.map.base.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an HMS polygon as a Gaia {@link Polygon}.
 */
public class PolygonAdapter implements Polygon {
    private final com.huawei.hms.maps.model.Polygon huaweiPolygon;

    public static com.huawei.hms.maps.model.Polygon getHuaweiPolygon(PolygonAdapter polygon) {
        return polygon.huaweiPolygon;
    }

    /**
     * Builds a fresh list with one converted ring per hole, keeping their order. A null holes list
     * gives an empty list rather than null, and a null ring becomes a null entry.
     */
    private List<? extends List<com.huawei.hms.maps.model.LatLng>> toHuaweiHoles(List<List<LatLng>> holes) {
        List<List<com.huawei.hms.maps.model.LatLng>> huaweiHoles = new ArrayList<List<com.huawei.hms.maps.model.LatLng>>();
        if (holes != null) {
            for (List<LatLng> hole : holes) {
                huaweiHoles.add(HuaweiModelConverter.toHuaweiLatLngList(hole));
            }
        }
        return huaweiHoles;
    }

    public PolygonAdapter(com.huawei.hms.maps.model.Polygon polygon) {
        this.huaweiPolygon = polygon;
    }

    @Override
    public List<LatLng> getPoints() {
        // Builds a new Gaia list from the current points on each call, so changes to the returned
        // list do not reach the polygon.
        return MapModelConverter.toLatLngList(this.huaweiPolygon.getPoints());
    }

    @Override
    public void remove() {
        if (ThreadUtils.isInUiThread()) {
            this.huaweiPolygon.remove();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiPolygon(PolygonAdapter.this).remove();
                }
            });
        }
    }

    @Override
    public void setHoles(List<List<LatLng>> holes) {
        // Each hole point is reprojected through toHuaweiLatLng before the holes are set.
        this.huaweiPolygon.setHoles(toHuaweiHoles(holes));
    }

    @Override
    public void setVisible(final boolean visible) {
        if (ThreadUtils.isInUiThread()) {
            this.huaweiPolygon.setVisible(visible);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiPolygon(PolygonAdapter.this).setVisible(visible);
                }
            });
        }
    }
}
