// Stand-in for Baidu mapcom SDK's PolygonOptions.
package com.baidu.mapcom.map;

import com.baidu.mapcom.model.LatLng;

import java.util.List;

/**
 * Options for a filled area.
 */
public final class PolygonOptions extends OverlayOptions {
    private List<LatLng> points;
    private Stroke stroke = new Stroke(5, 0xff000000);
    private int fillColor = 0xff000000;
    private int zIndex;

    public PolygonOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public PolygonOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay build() {
        if (points == null || points.size() <= 2) {
            throw new IllegalArgumentException("when you add polygon, you must at least supply 3 points");
        }
        Polygon polygon = new Polygon();
        polygon.points = points;
        polygon.stroke = stroke;
        polygon.fillColor = fillColor;
        polygon.zIndex = zIndex;
        return polygon;
    }
}
