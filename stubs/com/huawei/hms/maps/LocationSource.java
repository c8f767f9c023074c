// Stand-in for HMS Map Kit's LocationSource.
package com.huawei.hms.maps;

import android.location.Location;

/**
 * Feeds the my-location layer.
 */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    /**
     * Takes each new position.
     */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
