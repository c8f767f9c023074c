// Stand-in for HMS Map Kit's Circle.
package com.huawei.hms.maps.model;

/**
 * A circle of a radius in metres.
 */
public final class Circle extends Overlay {
    LatLng center;
    double radius;

    Circle() {
    }
}
