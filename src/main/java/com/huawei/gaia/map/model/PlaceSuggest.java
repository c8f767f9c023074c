/*
 * Gson fills the fields. uid is parsed but has no getter, so callers see only the name, address
 * and coordinates.
 */
package com.huawei.gaia.map.model;

/**
 * One place suggested for a typed query.
 */
public class PlaceSuggest {
    private String uid;
    private String name;
    private String address;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
