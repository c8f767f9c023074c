// Stand-in for HMS Location Kit's HWLocation: a WGS84 fix; address parts stay empty here.
package com.huawei.hms.location;

import android.location.Location;

/**
 * A location fix with address parts.
 */
public class HWLocation {
    private final Location location;

    HWLocation(Location location) {
        this.location = location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    public long getTime() {
        return location.getTime();
    }

    public String getProvider() {
        return location.getProvider();
    }

    public String getCountryName() {
        return null;
    }

    public String getState() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getCounty() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getFeatureName() {
        return null;
    }
}
