// Stand-in for HMS Location Kit's LocationResult.
package com.huawei.hms.location;

import java.util.List;

/**
 * One delivery of fixes.
 */
public class LocationResult {
    private final List<HWLocation> locations;

    LocationResult(List<HWLocation> locations) {
        this.locations = locations;
    }

    public List<HWLocation> getHWLocationList() {
        return locations;
    }
}
