// Stand-in for HMS Map Kit's Polygon.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A filled area, with holes.
 */
public final class Polygon extends Overlay {
    List<LatLng> points = new ArrayList<>();
    List<List<LatLng>> holes = new ArrayList<>();

    Polygon() {
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setHoles(List<? extends List<LatLng>> holes) {
        this.holes = new ArrayList<>();
        if (holes != null) {
            this.holes.addAll(holes);
        }
    }
}
