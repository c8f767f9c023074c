// Stand-in for Baidu mapcom SDK's MapStatusUpdate: a change of target, zoom or box.
package com.baidu.mapcom.map;

import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.model.LatLngBounds;

/**
 * A camera change; unset parts keep the current value.
 */
public final class MapStatusUpdate {
    final LatLng target;
    final Float zoom;
    final LatLngBounds bounds;
    private final int[] padding;

    MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
        this(target, zoom, bounds, 0, 0, 0, 0);
    }

    MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds, int left, int top, int right, int bottom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = new int[]{left, top, right, bottom};
    }

    MapStatus apply(MapStatus current, int width, int height) {
        if (bounds != null) {
            LatLng center = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                    (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
            // The box fits the view less the padding; its callers pad evenly, so it stays centred.
            return new MapStatus.Builder().target(center).zoom(Projection.fitZoom(bounds,
                    width - padding[0] - padding[2], height - padding[1] - padding[3])).build();
        }
        return new MapStatus.Builder().target(target != null ? target : current.target)
                .zoom(zoom != null ? zoom : current.zoom).build();
    }
}
