/*
 * Holds an immutable map camera state made of a target coordinate and a zoom level, and lets
 * Android pass it between components as a Parcelable. The Parcel constructor, which CREATOR uses,
 * reads the target and then the zoom in the same order writeToParcel writes them, so the two must
 * change together. Equality and hashing are both built from the two fields.
 */
package com.huawei.gaia.map.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraPosition implements Parcelable {

    /**
     * 目标
     */
    private final LatLng target;

    /**
     * 缩放
     */
    private final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * Reads the target through LatLng's class loader so that LatLng's own CREATOR rebuilds it, and
     * the read order must match writeToParcel.
     */
    public CameraPosition(Parcel in) {
        target = in.readParcelable(LatLng.class.getClassLoader());
        zoom = in.readFloat();
    }

    public static final Creator<CameraPosition> CREATOR = new Creator<CameraPosition>() {
        @Override
        public CameraPosition createFromParcel(Parcel in) {
            return new CameraPosition(in);
        }

        @Override
        public CameraPosition[] newArray(int size) {
            return new CameraPosition[size];
        }
    };

    public LatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.target, flags);
        dest.writeFloat(this.zoom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CameraPosition)) {
            return false;
        }
        CameraPosition that = (CameraPosition) o;
        // Float.compare is used instead of == so that two NaN zooms count as equal.
        return Float.compare(that.zoom, zoom) == 0 && target.equals(that.target);
    }

    @Override
    public int hashCode() {
        int result = target.hashCode();
        result = 31 * result + (zoom != +0.0f ? Float.floatToIntBits(zoom) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CameraPosition{" +
                "target=" + target +
                ", zoom=" + zoom +
                '}';
    }
}
