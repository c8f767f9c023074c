// Stand-in for HMS Map Kit's HuaweiMapOptions.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;

/**
 * A new map view's start settings.
 */
public final class HuaweiMapOptions {
    final UiSettings uiSettings = new UiSettings();
    CameraPosition camera;

    public HuaweiMapOptions compassEnabled(boolean enabled) {
        uiSettings.compass = enabled;
        return this;
    }

    public HuaweiMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public HuaweiMapOptions zoomControlsEnabled(boolean enabled) {
        uiSettings.zoomControls = enabled;
        return this;
    }

    public HuaweiMapOptions scrollGesturesEnabled(boolean enabled) {
        uiSettings.scroll = enabled;
        return this;
    }

    public HuaweiMapOptions rotateGesturesEnabled(boolean enabled) {
        uiSettings.rotate = enabled;
        return this;
    }

    public HuaweiMapOptions tiltGesturesEnabled(boolean enabled) {
        uiSettings.tilt = enabled;
        return this;
    }

    public HuaweiMapOptions zoomGesturesEnabled(boolean enabled) {
        uiSettings.zoom = enabled;
        return this;
    }
}
