/*
 * Declares a drawn polygon that exposes its points and accepts hole rings.
 */
package com.huawei.gaia.map.base.model;

import java.util.List;

/**
 * A 2D Polygon.
 */
public interface Polygon extends DrawableComponent {
    List<LatLng> getPoints();

    void setHoles(List<List<LatLng>> holes);
}
