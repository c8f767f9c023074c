// Stand-in for HMS Map Kit's VisibleRegion.
package com.huawei.hms.maps.model;

/**
 * The box the camera shows.
 */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
