// Stand-in for HMS Map Kit's Projection: Web Mercator over the map view's size.
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.VisibleRegion;

/**
 * Turns coordinates into view pixels and back for the current camera.
 */
public final class Projection {
    private static final double TILE = 256;
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private static double worldX(double longitude, double scale) {
        return (longitude + 180) / 360 * scale;
    }

    private static double worldY(double latitude, double scale) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
    }

    static float fitZoom(LatLngBounds bounds, int width, int height) {
        double dx = worldX(bounds.northeast.longitude, TILE) - worldX(bounds.southwest.longitude, TILE);
        double dy = worldY(bounds.southwest.latitude, TILE) - worldY(bounds.northeast.latitude, TILE);
        double zx = dx <= 0 ? 20 : Math.log(Math.max(width, 1) / dx) / Math.log(2);
        double zy = dy <= 0 ? 20 : Math.log(Math.max(height, 1) / dy) / Math.log(2);
        return (float) Math.max(3, Math.min(20, Math.min(zx, zy)));
    }

    private double scale() {
        return TILE * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = scale();
        double x = worldX(latLng.longitude, scale) - worldX(camera.target.longitude, scale) + width / 2.0;
        double y = worldY(latLng.latitude, scale) - worldY(camera.target.latitude, scale) + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = scale();
        double x = point.x - width / 2.0 + worldX(camera.target.longitude, scale);
        double y = point.y - height / 2.0 + worldY(camera.target.latitude, scale);
        double n = Math.PI - 2 * Math.PI * y / scale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / scale * 360 - 180);
    }

    /**
     * Only the box through the view's top-left and bottom-right corners is filled in; Map Kit's
     * projection also follows camera tilt and bearing, which this stub's camera lacks.
     */
    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds.Builder().include(fromScreenLocation(new Point(0, 0)))
                .include(fromScreenLocation(new Point(width, height))).build());
    }
}
