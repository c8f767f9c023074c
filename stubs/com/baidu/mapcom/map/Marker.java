// Stand-in for Baidu mapcom SDK's Marker.
package com.baidu.mapcom.map;

import com.baidu.mapcom.model.LatLng;

/**
 * A point marker.
 */
public final class Marker extends Overlay {
    private static int nextId;
    private final String id = "marker_" + (++nextId);
    /**
     * Alpha and rotate are only stored: MapView draws the icon upright and opaque, while the SDK
     * applies both.
     */
    float alpha = 1f;
    BitmapDescriptor icon;
    LatLng position;
    boolean flat;
    float anchorX = 0.5f;
    float anchorY = 1f;
    float rotate;

    Marker copy() {
        Marker m = new Marker();
        m.alpha = alpha;
        m.icon = icon;
        m.position = position;
        m.flat = flat;
        m.anchorX = anchorX;
        m.anchorY = anchorY;
        m.rotate = rotate;
        m.visible = visible;
        m.zIndex = zIndex;
        m.extraInfo = extraInfo;
        return m;
    }

    public String getId() {
        return id;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Nothing requests a redraw here, so the icon moves at the next draw, unlike the SDK, which
     * moves it at once.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public void setAnchor(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    /**
     * Whether this marker's info window is the one shown.
     */
    public boolean isInfoWindowEnabled() {
        return map != null && map.infoWindowMarker == this;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        if (map != null) {
            map.showInfoWindow(this, infoWindow);
        }
    }

    public void updateInfoWindowPosition(LatLng position) {
        if (isInfoWindowEnabled()) {
            map.infoWindow.position = position;
        }
    }

    public void hideInfoWindow() {
        if (isInfoWindowEnabled()) {
            map.hideInfoWindow();
        }
    }

    @Override
    public void remove() {
        hideInfoWindow();
        super.remove();
    }
}
