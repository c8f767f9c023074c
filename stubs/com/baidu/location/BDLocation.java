// Stand-in for Baidu location SDK's BDLocation: one fix with its type and address parts.
package com.baidu.location;

/**
 * A location result; a failed fix keeps latitude and longitude at Double.MIN_VALUE.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    /**
     * This stub has no setters, so code outside this package only ever sees a failed fix, with
     * type 62 and latitude and longitude at Double.MIN_VALUE.
     */
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    float radius;
    float direction;
    int locType = TypeCriteriaException;
    String locTypeDescription = "no location available";
    String coorType;
    String time;
    int mockGpsProbability;
    String addrStr;
    String country;
    String province;
    String city;
    String district;
    String street;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public String getCoorType() {
        return coorType;
    }

    public String getTime() {
        return time;
    }

    public int getMockGpsProbability() {
        return mockGpsProbability;
    }

    public int getMockGpsStrategy() {
        return mockGpsProbability > 0 ? 1 : 0;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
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

    public String getStreet() {
        return street;
    }
}
