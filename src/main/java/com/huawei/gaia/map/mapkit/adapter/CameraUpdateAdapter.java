package com.huawei.gaia.map.mapkit.adapter;

import com.huawei.gaia.map.base.CameraUpdate;

/**
 * Wraps an HMS camera update as a Gaia {@link CameraUpdate}.
 */
public class CameraUpdateAdapter implements CameraUpdate{
    /**
     * Public so map code can unwrap the HMS update. The wrapper adds no behaviour of its own.
     */
    public final com.huawei.hms.maps.CameraUpdate huaweiCameraUpdate;

    public CameraUpdateAdapter(com.huawei.hms.maps.CameraUpdate cameraUpdate) {
        this.huaweiCameraUpdate = cameraUpdate;
    }
}
