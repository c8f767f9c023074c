/*
 * Gson fills the fields, parsing the nested address and places with the Address and Poi types. An
 * absent key leaves coordinates at 0 and the rest null, so pois is null rather than empty.
 */
package com.huawei.gaia.map.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result of geocode-location: the point, its address and, when asked for, nearby places.
 */
public class GeocoderResult {
    private double latitude;
    private double longitude;
    @SerializedName("formatted_address")
    private String formattedAddress;
    private Address address;
    private List<Poi> pois;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Address getAddress() {
        return address;
    }

    public List<Poi> getPois() {
        return pois;
    }
}
