// Stand-in for HMS Location Kit's LocationCallback.
package com.huawei.hms.location;

/**
 * Receives location results.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
