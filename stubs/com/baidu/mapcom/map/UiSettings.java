// Stand-in for Baidu mapcom SDK's UiSettings: the gesture and compass switches.
package com.baidu.mapcom.map;

/**
 * Map gesture and control switches.
 */
public final class UiSettings {
    /**
     * These switches are only stored: MapView's touch handling never reads them, whereas the SDK
     * turns its gestures and compass on and off by them.
     */
    boolean compass = true;
    boolean rotate = true;
    boolean scroll = true;
    boolean overlooking = true;
    boolean zoom = true;

    public boolean isCompassEnabled() {
        return compass;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotate;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scroll;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlooking;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlooking = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoom;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        rotate = enabled;
        scroll = enabled;
        overlooking = enabled;
        zoom = enabled;
    }
}
