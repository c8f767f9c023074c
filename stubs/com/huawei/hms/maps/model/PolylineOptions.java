// Stand-in for HMS Map Kit's PolylineOptions.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Options for a line.
 */
public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xff000000;
    private float width = 10;
    private float zIndex;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        if (latLngs != null) {
            for (LatLng latLng : latLngs) {
                points.add(latLng);
            }
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * A new line with these options.
     */
    public Polyline build() {
        Polyline line = new Polyline();
        // Only points and zIndex are copied; color and width are dropped, unlike in Map Kit.
        line.points.addAll(points);
        line.zIndex = zIndex;
        return line;
    }
}
