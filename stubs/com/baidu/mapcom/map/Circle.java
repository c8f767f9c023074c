// Stand-in for Baidu mapcom SDK's Circle.
package com.baidu.mapcom.map;

import com.baidu.mapcom.model.LatLng;

/**
 * A circle of a radius in metres.
 */
public final class Circle extends Overlay {
    LatLng center;
    int radius;
    int fillColor;
    Stroke stroke;
}
