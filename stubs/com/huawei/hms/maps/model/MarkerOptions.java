// Stand-in for HMS Map Kit's MarkerOptions.
package com.huawei.hms.maps.model;

/**
 * Options for a marker.
 */
public final class MarkerOptions {
    private final Marker marker = new Marker();

    public MarkerOptions position(LatLng position) {
        marker.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        marker.title = title;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        marker.alpha = alpha;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        marker.flat = flat;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        marker.rotation = rotation;
        return this;
    }

    public MarkerOptions anchorMarker(float u, float v) {
        marker.setMarkerAnchor(u, v);
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        marker.icon = icon;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        marker.visible = visible;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        marker.zIndex = zIndex;
        return this;
    }

    /**
     * A new marker with these options.
     */
    public Marker build() {
        // Map Kit's own MarkerOptions has no build method; there HuaweiMap.addMarker turns the
        // options into a marker.
        if (marker.position == null) {
            throw new IllegalArgumentException("marker position is null");
        }
        Marker m = new Marker();
        m.position = marker.position;
        m.title = marker.title;
        m.alpha = marker.alpha;
        m.flat = marker.flat;
        m.rotation = marker.rotation;
        m.anchorU = marker.anchorU;
        m.anchorV = marker.anchorV;
        m.icon = marker.icon;
        m.visible = marker.visible;
        m.zIndex = marker.zIndex;
        return m;
    }
}
