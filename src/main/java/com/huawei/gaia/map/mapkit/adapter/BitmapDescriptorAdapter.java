package com.huawei.gaia.map.mapkit.adapter;

import com.huawei.gaia.map.base.model.BitmapDescriptor;

/**
 * Wraps an HMS bitmap descriptor as a Gaia {@link BitmapDescriptor}.
 */
public class BitmapDescriptorAdapter implements BitmapDescriptor {
    /**
     * Public so the converters and MarkerAdapter.setIcon can unwrap the HMS descriptor directly.
     */
    public final com.huawei.hms.maps.model.BitmapDescriptor huaweiDescriptor;

    public BitmapDescriptorAdapter(com.huawei.hms.maps.model.BitmapDescriptor descriptor) {
        this.huaweiDescriptor = descriptor;
    }
}
