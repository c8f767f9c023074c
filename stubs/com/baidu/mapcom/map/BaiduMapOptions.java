// Stand-in for Baidu mapcom SDK's BaiduMapOptions.
package com.baidu.mapcom.map;

/**
 * A new map view's start settings.
 */
public final class BaiduMapOptions {
    final UiSettings uiSettings = new UiSettings();
    MapStatus mapStatus;
    boolean zoomControls = true;

    public BaiduMapOptions compassEnabled(boolean enabled) {
        uiSettings.compass = enabled;
        return this;
    }

    public BaiduMapOptions mapStatus(MapStatus status) {
        mapStatus = status;
        return this;
    }

    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
        uiSettings.rotate = enabled;
        return this;
    }

    public BaiduMapOptions scrollGesturesEnabled(boolean enabled) {
        uiSettings.scroll = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        uiSettings.overlooking = enabled;
        return this;
    }

    public BaiduMapOptions zoomGesturesEnabled(boolean enabled) {
        uiSettings.zoom = enabled;
        return this;
    }
}
