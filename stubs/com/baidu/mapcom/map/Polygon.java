// Stand-in for Baidu mapcom SDK's Polygon.
package com.baidu.mapcom.map;

import com.baidu.mapcom.model.LatLng;

import java.util.List;

/**
 * A filled area.
 */
public final class Polygon extends Overlay {
    List<LatLng> points;
    int fillColor;
    Stroke stroke;

    public List<LatLng> getPoints() {
        return points;
    }

    public int getFillColor() {
        return fillColor;
    }

    public Stroke getStroke() {
        return stroke;
    }
}
