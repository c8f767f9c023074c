// Stand-in for Baidu mapcom SDK's PolylineOptions.
package com.baidu.mapcom.map;

import com.baidu.mapcom.model.LatLng;

import java.util.List;

/**
 * Options for a line.
 */
public final class PolylineOptions extends OverlayOptions {
    private int color = 0xff000000;
    private int width = 5;
    private int zIndex;
    private List<LatLng> points;

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay build() {
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("when you add polyline, you must at least supply 2 points");
        }
        Polyline line = new Polyline();
        line.color = color;
        line.width = width;
        line.points = points;
        line.zIndex = zIndex;
        return line;
    }
}
