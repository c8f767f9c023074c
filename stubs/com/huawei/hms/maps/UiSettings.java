// Stand-in for HMS Map Kit's UiSettings: the control and gesture switches.
package com.huawei.hms.maps;

/**
 * Map control and gesture switches.
 */
public final class UiSettings {
    boolean compass = true;
    boolean mapToolbar = true;
    boolean myLocationButton = true;
    boolean zoomControls = true;
    boolean rotate = true;
    boolean scroll = true;
    boolean tilt = true;
    boolean zoom = true;
    Runnable onChange;

    public boolean isCompassEnabled() {
        return compass;
    }

    /**
     * Like every setter here except setMyLocationButtonEnabled, this only stores the flag and
     * signals nothing; in Map Kit the change shows on the map.
     */
    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbar;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
        if (onChange != null) {
            onChange.run();
        }
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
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

    public boolean isTiltGesturesEnabled() {
        return tilt;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tilt = enabled;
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
        tilt = enabled;
        zoom = enabled;
    }
}
