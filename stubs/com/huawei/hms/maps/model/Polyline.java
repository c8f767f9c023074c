// Stand-in for HMS Map Kit's Polyline.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through points.
 */
public final class Polyline extends Overlay {
    final List<LatLng> points = new ArrayList<>();

    Polyline() {
    }
}
