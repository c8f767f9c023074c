/*
 * Gson fills the private fields from the reply, and the getters return them unchanged. No field
 * has a setter, so the object is read-only after parsing. Two fields take snake_case JSON keys
 * through SerializedName; the rest match their field names.
 */
package com.huawei.gaia.map.model;

import com.google.gson.annotations.SerializedName;

/**
 * Structured address of a geocoder result.
 */
public class Address {
    private String country;
    /**
     * Without this, the camelCase field would not match the country_code key and would stay null.
     */
    @SerializedName("country_code")
    private String countryCode;
    private String province;
    private String city;
    private String district;
    private String town;
    private String street;
    @SerializedName("street_number")
    private String streetNumber;
    private String adcode;
    private String direction;
    /**
     * Kept as unparsed text, so a caller needing a number must parse it.
     */
    private String distance;

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTown() {
        return town;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getDirection() {
        return direction;
    }

    public String getDistance() {
        return distance;
    }
}
