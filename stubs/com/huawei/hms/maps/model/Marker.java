// Stand-in for HMS Map Kit's Marker.
package com.huawei.hms.maps.model;

/**
 * A point marker.
 */
public final class Marker extends Overlay {
    LatLng position;
    String title;
    Object tag;
    float alpha = 1f;
    boolean flat;
    float rotation;
    float anchorU = 0.5f;
    float anchorV = 1f;
    BitmapDescriptor icon;
    boolean infoWindowShown;

    Marker() {
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setMarkerAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    /**
     * Like the other setters, this only stores the value; no map is redrawn, whereas in Map Kit
     * the new icon shows at once.
     */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /**
     * Shows the window; other markers of the same map hide theirs.
     */
    public void showInfoWindow() {
        for (Overlay other : owner) {
            if (other instanceof Marker) {
                ((Marker) other).infoWindowShown = false;
            }
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }
}
