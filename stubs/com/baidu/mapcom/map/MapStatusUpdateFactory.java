// Stand-in for Baidu mapcom SDK's MapStatusUpdateFactory.
package com.baidu.mapcom.map;

import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.model.LatLngBounds;

/**
 * Makes camera changes.
 */
public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, null, null);
    }

    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new MapStatusUpdate(latLng, zoom, null);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom, null);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate(null, null, bounds);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
            int paddingRight, int paddingBottom) {
        return new MapStatusUpdate(null, null, bounds, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
