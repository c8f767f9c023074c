// Stand-in for HMS Location Kit's LocationServices.
package com.huawei.hms.location;

import android.content.Context;

/**
 * Entry to the location clients.
 */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
