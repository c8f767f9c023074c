/*
 * Gson fills the fields, and the getters return them unchanged. Distance is a string, so sorting
 * places by distance needs parsing. An absent key leaves strings null and coordinates 0.
 */
package com.huawei.gaia.map.model;

/**
 * A place near a geocoded point; distance is in metres, as text.
 */
public class Poi {
    private String uid;
    private String name;
    private String addr;
    private String tag;
    private String distance;
    private double latitude;
    private double longitude;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public String getTag() {
        return tag;
    }

    public String getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
