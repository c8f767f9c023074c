/*
 * Collects the settings for a circle to be drawn: its center, radius, fill and stroke colors,
 * stroke width and drawing order. Each setter stores its value and returns the same object so
 * calls can be chained, and the getters hand the values back unchanged to whatever draws the
 * circle. Nothing is checked or converted along the way.
 */
package com.huawei.gaia.map.base.model;

import androidx.annotation.ColorInt;

public class CircleOptions {

    /**
     * 圆心坐标点
     */
    private LatLng center;

    /**
     * 半径
     */
    private double radius;

    /**
     * 填充颜色
     */
    private int fillColor;

    /**
     * 边框颜色
     */
    private int strokeColor;

    /**
     * 边框宽度
     */
    private float strokeWidth;

    /**
     * 绘制层级
     */
    private int zIndex = Integer.MIN_VALUE;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions fillColor(@ColorInt int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getFillColor() {
        return fillColor;
    }

    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Returns Integer.MIN_VALUE until z has been called, while every other unset number reads as 0
     * and the center reads as null.
     */
    public int getZ() {
        return zIndex;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public CircleOptions z(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    public String toString() {
        return "CircleOptions{" +
                "center=" + center +
                ", radius=" + radius +
                ", fillColor=" + fillColor +
                ", strokeColor=" + strokeColor +
                ", strokeWidth=" + strokeWidth +
                ", z=" + zIndex +
                '}';
    }
}
