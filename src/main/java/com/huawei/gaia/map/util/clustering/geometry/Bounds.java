/*
 * Holds a rectangle with its centre worked out once, and answers point-in-box, overlap and nesting
 * tests. Each test counts the edges as inside.
 */
package com.huawei.gaia.map.util.clustering.geometry;

/**
 * An axis-aligned box on the projected plane; edges count as inside.
 */
public class Bounds {
    public final double minX;
    public final double minY;
    public final double maxX;
    public final double maxY;
    public final double midX;
    public final double midY;

    /**
     * The x range comes before the y range here, which is not the field order. For example, (0,
     * 10, 0, 4) gives midX 5 and midY 2.
     */
    public Bounds(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        midX = (minX + maxX) / 2;
        midY = (minY + maxY) / 2;
    }

    public boolean contains(double x, double y) {
        return minX <= x && x <= maxX && minY <= y && y <= maxY;
    }

    public boolean contains(Point point) {
        return contains(point.x, point.y);
    }

    public boolean intersects(Bounds bounds) {
        // Boxes that only share an edge or a corner still count as intersecting. A null box gives
        // false.
        return bounds != null && minX <= bounds.maxX && bounds.minX <= maxX && minY <= bounds.maxY
                && bounds.minY <= maxY;
    }

    public boolean containsBounds(Bounds bounds) {
        return bounds.minX >= minX && bounds.maxX <= maxX && bounds.minY >= minY && bounds.maxY <= maxY;
    }
}
