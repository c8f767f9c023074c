// Stand-in for HMS Map Kit's CircleOptions.
package com.huawei.hms.maps.model;

/**
 * Options for a circle.
 */
public final class CircleOptions {
    private LatLng center;
    private double radius;
    private float zIndex;
    private int fillColor;
    private int strokeColor = 0xff000000;
    private float strokeWidth = 10;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public CircleOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * A new circle with these options.
     */
    public Circle build() {
        if (center == null) {
            throw new IllegalArgumentException("circle center is null");
        }
        // Only center, radius and zIndex are copied; fill and stroke settings are dropped, though
        // Map Kit draws circles with them.
        Circle circle = new Circle();
        circle.center = center;
        circle.radius = radius;
        circle.zIndex = zIndex;
        return circle;
    }
}
