package com.huawei.gaia.map.model;

/**
 * Result of the domestic ip-location service: where the caller's IP address is registered.
 */
public class IpLocation {
    private String country;
    private String province;
    private String city;

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
