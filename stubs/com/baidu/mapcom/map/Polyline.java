// Stand-in for Baidu mapcom SDK's Polyline.
package com.baidu.mapcom.map;

import com.baidu.mapcom.model.LatLng;

import java.util.List;

/**
 * A line through points.
 */
public final class Polyline extends Overlay {
    int color;
    int width;
    List<LatLng> points;
}
