// Stand-in for HMS Map Kit's PolygonOptions.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Options for a filled area.
 */
public final class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int fillColor;
    private int strokeColor = 0xff000000;
    private float strokeWidth = 10;
    private float zIndex;

    public PolygonOptions addAll(Iterable<LatLng> latLngs) {
        if (latLngs != null) {
            for (LatLng latLng : latLngs) {
                points.add(latLng);
            }
        }
        return this;
    }

    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public PolygonOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * A new polygon with these options.
     */
    public Polygon build() {
        Polygon polygon = new Polygon();
        // Only points and zIndex are copied; fill and stroke settings are dropped, though Map Kit
        // draws polygons with them.
        polygon.points.addAll(points);
        polygon.zIndex = zIndex;
        return polygon;
    }
}
