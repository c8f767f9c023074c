// Stand-in for HMS Location Kit's LocationAvailability.
package com.huawei.hms.location;

/**
 * Whether a fix can be had.
 */
public class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
