// Stand-in for HMS Map Kit's OnMapReadyCallback.
package com.huawei.hms.maps;

/**
 * Receives the map once it can be used.
 */
public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
