/*
 * Wraps the geographic bounds visible in a map view as a Parcelable value. Equality and hash code
 * both delegate to the wrapped LatLngBounds, so two regions are equal exactly when their bounds
 * are equal. Because both delegate, they stay consistent for use in hash-based collections.
 */
package com.huawei.gaia.map.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 模型视图中可见地理区域值对象.
 */
public class VisibleRegion implements Parcelable {

    public static final Parcelable.Creator<VisibleRegion> CREATOR = new Parcelable.Creator<VisibleRegion>() {
        @Override
        public VisibleRegion createFromParcel(final Parcel parcel) {
            return new VisibleRegion(parcel);
        }

        @Override
        public VisibleRegion[] newArray(final int size) {
            return new VisibleRegion[size];
        }
    };

    /**
     * The reference is final and set once by either constructor, so a region never points at
     * different bounds after construction.
     */
    private final LatLngBounds latLngBounds;

    public VisibleRegion(final LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }

    public VisibleRegion(final Parcel parcel) {
        latLngBounds = parcel.readParcelable(LatLngBounds.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        // instanceof also rejects null, so equals(null) returns false without touching the bounds.
        if (!(o instanceof VisibleRegion)) {
            return false;
        }

        final VisibleRegion region = (VisibleRegion) o;

        return latLngBounds.equals(region.latLngBounds);
    }

    /**
     * 获取可见的地理位置范围边界
     *
     * @return 地图可视范围的地理范围
     */
    public LatLngBounds getLatLngBounds() {
        return latLngBounds;
    }

    @Override
    public int hashCode() {
        return latLngBounds.hashCode();
    }

    @Override
    public String toString() {
        return "VisibleRegion{" +
                "latLngBounds=" + latLngBounds +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The whole Parcel form is this one nested object, which the Parcel constructor reads back
        // with the LatLngBounds class loader.
        dest.writeParcelable(latLngBounds, flags);
    }
}
