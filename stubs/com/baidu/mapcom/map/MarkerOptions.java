// Stand-in for Baidu mapcom SDK's MarkerOptions.
package com.baidu.mapcom.map;

import android.os.Bundle;

import com.baidu.mapcom.model.LatLng;

/**
 * Options for a marker.
 */
public final class MarkerOptions extends OverlayOptions {
    private final Marker marker = new Marker();

    public MarkerOptions alpha(float alpha) {
        marker.alpha = alpha;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        marker.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        marker.position = position;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        marker.visible = visible;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        marker.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        marker.zIndex = zIndex;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        marker.flat = flat;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        marker.anchorX = x;
        marker.anchorY = y;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        marker.rotate = rotate;
        return this;
    }

    @Override
    Overlay build() {
        if (marker.position == null || marker.icon == null) {
            throw new IllegalArgumentException("when you add marker, you must set the position and icon");
        }
        return marker.copy();
    }
}
