package com.huawei.gaia.map.util.clustering.geometry;

/**
 * A point on the flat (projected) plane the quad tree works in.
 */
public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "Point{x=" + x + ", y=" + y + '}';
    }
}
