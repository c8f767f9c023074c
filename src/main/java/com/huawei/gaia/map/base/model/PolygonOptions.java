/*
 * Gathers a polygon's vertices, fill and stroke colors, stroke width and z before drawing, with
 * chained setters that return this. Colors are ARGB ints, as marked by @ColorInt. Unset colors and
 * width are 0, and z starts at Integer.MIN_VALUE.
 */
package com.huawei.gaia.map.base.model;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptions {

    /**
     * The list is created once and never replaced; getPoints hands out this same list, so changes
     * made through it alter these options.
     */
    private final List<LatLng> points = new ArrayList<>();
    private int fillColor;
    private float strokeWidth;
    private int strokeColor;
    private int z = Integer.MIN_VALUE;

    public PolygonOptions add(LatLng latLng) {
        points.add(latLng);
        return this;
    }

    /**
     * Appends in order and keeps duplicates; a null list makes ArrayList.addAll throw a
     * NullPointerException.
     */
    public PolygonOptions addAll(List<LatLng> latLngs) {
        points.addAll(latLngs);
        return this;
    }

    public PolygonOptions fillColor(@ColorInt int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getZ() {
        return z;
    }

    public PolygonOptions strokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public PolygonOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    @Override
    public String toString() {
        return "PolygonOptions{" +
                "points=" + points +
                ", fillColor=" + fillColor +
                ", strokeWidth=" + strokeWidth +
                ", strokeColor=" + strokeColor +
                ", z=" + z +
                '}';
    }

    public PolygonOptions z(int z) {
        this.z = z;
        return this;
    }
}
