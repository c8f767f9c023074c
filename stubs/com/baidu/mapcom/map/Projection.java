// Stand-in for Baidu mapcom SDK's Projection: Web Mercator over the map view's size.
package com.baidu.mapcom.map;

import android.graphics.Point;

import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.model.LatLngBounds;

/**
 * Turns coordinates into view pixels and back for the current status.
 */
public class Projection {
    private static final double TILE = 256;
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    static double worldX(double longitude, double scale) {
        return (longitude + 180) / 360 * scale;
    }

    static double worldY(double latitude, double scale) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
    }

    static float fitZoom(LatLngBounds bounds, int width, int height) {
        double dx = worldX(bounds.northeast.longitude, TILE) - worldX(bounds.southwest.longitude, TILE);
        double dy = worldY(bounds.southwest.latitude, TILE) - worldY(bounds.northeast.latitude, TILE);
        double zx = dx <= 0 ? 21 : Math.log(Math.max(width, 1) / dx) / Math.log(2);
        double zy = dy <= 0 ? 21 : Math.log(Math.max(height, 1) / dy) / Math.log(2);
        return (float) Math.max(3, Math.min(21, Math.min(zx, zy)));
    }

    private double scale() {
        return TILE * Math.pow(2, status.zoom);
    }

    /**
     * Places points by target and zoom alone; the SDK's projection also follows map rotation and
     * overlook, which this stub's MapStatus lacks.
     */
    public Point toScreenLocation(LatLng latLng) {
        double scale = scale();
        double x = worldX(latLng.longitude, scale) - worldX(status.target.longitude, scale) + width / 2.0;
        double y = worldY(latLng.latitude, scale) - worldY(status.target.latitude, scale) + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = scale();
        double x = point.x - width / 2.0 + worldX(status.target.longitude, scale);
        double y = point.y - height / 2.0 + worldY(status.target.latitude, scale);
        double longitude = x / scale * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / scale;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    LatLngBounds visibleBounds() {
        return new LatLngBounds.Builder().include(fromScreenLocation(new Point(0, 0)))
                .include(fromScreenLocation(new Point(width, height))).build();
    }
}
