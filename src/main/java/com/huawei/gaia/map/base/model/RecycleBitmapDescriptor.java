/*
 * A bitmap descriptor that also reports, through isRecycled, whether it was recycled.
 */
package com.huawei.gaia.map.base.model;

public interface RecycleBitmapDescriptor extends BitmapDescriptor {
    boolean isRecycled();
}
