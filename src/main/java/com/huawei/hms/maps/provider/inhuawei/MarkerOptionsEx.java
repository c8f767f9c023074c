/*
 * Extends the marker options builder with two extra flags, icon 3D and vehicle logo. It overrides
 * fourteen inherited setters so that a chain of calls keeps returning this subtype. Each override
 * delegates to the superclass and returns this.
 */
package com.huawei.hms.maps.provider.inhuawei;

import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MarkerOptions;

public class MarkerOptionsEx extends MarkerOptions {
    /**
     * Both flags start false and change only through icon3D and vehicleLogo.
     */
    private boolean icon3DEnabled;

    private boolean vehicleLogoEnabled;

    @Override
    public MarkerOptionsEx alpha(float alpha) {
        // Without these covariant overrides, a chain such as position(p).icon3D(true) would not
        // compile, because position would return the plain MarkerOptions.
        super.alpha(alpha);
        return this;
    }

    @Override
    @Deprecated
    public MarkerOptionsEx anchor(float u, float v) {
        // Still forwarded to the deprecated superclass method; anchorMarker below takes the same
        // two arguments.
        super.anchor(u, v);
        return this;
    }

    @Override
    public MarkerOptionsEx anchorMarker(float u, float v) {
        super.anchorMarker(u, v);
        return this;
    }

    @Override
    public MarkerOptionsEx clusterable(boolean clusterable) {
        super.clusterable(clusterable);
        return this;
    }

    @Override
    public MarkerOptionsEx draggable(boolean draggable) {
        super.draggable(draggable);
        return this;
    }

    @Override
    public MarkerOptionsEx flat(boolean flat) {
        super.flat(flat);
        return this;
    }

    @Override
    public MarkerOptionsEx icon(BitmapDescriptor icon) {
        super.icon(icon);
        return this;
    }

    @Override
    public MarkerOptionsEx infoWindowAnchor(float u, float v) {
        super.infoWindowAnchor(u, v);
        return this;
    }

    @Override
    public MarkerOptionsEx position(LatLng position) {
        super.position(position);
        return this;
    }

    @Override
    public MarkerOptionsEx rotation(float rotation) {
        super.rotation(rotation);
        return this;
    }

    @Override
    public MarkerOptionsEx snippet(String snippet) {
        super.snippet(snippet);
        return this;
    }

    @Override
    public MarkerOptionsEx title(String title) {
        super.title(title);
        return this;
    }

    @Override
    public MarkerOptionsEx visible(boolean visible) {
        super.visible(visible);
        return this;
    }

    @Override
    public MarkerOptionsEx zIndex(float zIndex) {
        super.zIndex(zIndex);
        return this;
    }

    public MarkerOptionsEx icon3D(boolean flag) {
        // Stored on this object only, leaving the superclass state untouched; isIcon3D reads it
        // back.
        this.icon3DEnabled = flag;
        return this;
    }

    public boolean isIcon3D() {
        return this.icon3DEnabled;
    }

    public boolean isVehicleLogo() {
        return this.vehicleLogoEnabled;
    }

    public MarkerOptionsEx vehicleLogo(boolean enabled) {
        // Same pattern as icon3D, read back by isVehicleLogo.
        this.vehicleLogoEnabled = enabled;
        return this;
    }
}
