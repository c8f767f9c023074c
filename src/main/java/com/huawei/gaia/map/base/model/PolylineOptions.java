/*
 * Gathers a polyline's points, color, width and z before drawing, using chained setters. Color and
 * width default to 0, and z defaults to Integer.MIN_VALUE.
 */
package com.huawei.gaia.map.base.model;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

    /**
     * A single final list is shared with callers of getPoints. add and addAll append in call order
     * and keep duplicates, and a null list passed to addAll throws a NullPointerException.
     */
    private final List<LatLng> points = new ArrayList<>();
    private int color;
    private float width;
    private int z = Integer.MIN_VALUE;

    public PolylineOptions add(LatLng latLng) {
        points.add(latLng);
        return this;
    }

    public PolylineOptions addAll(List<LatLng> latLngs) {
        points.addAll(latLngs);
        return this;
    }

    public PolylineOptions color(@ColorInt int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getZ() {
        return z;
    }

    @Override
    public String toString() {
        return "PolylineOptions{" +
                "color=" + color +
                ", width=" + width +
                ", z=" + z +
                ", points=" + points +
                '}';
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions z(int z) {
        this.z = z;
        return this;
    }
}
