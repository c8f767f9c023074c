// Stand-in for HMS Map Kit's PointOfInterest.
package com.huawei.hms.maps.model;

/**
 * A tapped place label.
 */
public final class PointOfInterest {
    public final LatLng latLng;
    public final String placeId;
    public final String name;

    public PointOfInterest(LatLng latLng, String placeId, String name) {
        this.latLng = latLng;
        this.placeId = placeId;
        this.name = name;
    }
}
