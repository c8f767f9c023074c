package com.huawei.gaia.map.model;

/**
 * One place found by a POI search; distance is in metres from the search centre.
 */
public class PoiSearchResult {
    private String uid;
    private String name;
    private String address;
    private int distance;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
