/*
 * Stores an immutable coordinate pair with an optional coordinate type tag, and serves as the
 * value type for map positions. It can be made directly, from an Android Location, which is tagged
 * "wgs84", or from a GaiaLocation, which keeps its coorType. It is also Parcelable and
 * Gson-serializable under the keys latitude, longitude and coordType.
 */
package com.huawei.gaia.map.base.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.gaia.map.base.utils.MapUtils;

import com.google.gson.annotations.SerializedName;

public class LatLng implements Parcelable {

    @SerializedName("latitude")
    private final double latitude;

    @SerializedName("longitude")
    private final double longitude;

    @SerializedName("coordType")
    private final String coordType;

    /**
     * Leaves coordType null, and in equals a null type matches only another null type.
     */
    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, null);
    }

    public LatLng(double latitude, double longitude, String coordType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordType = coordType;
    }

    /**
     * Reads latitude, longitude and coordType in the order that writeToParcel writes them.
     */
    public LatLng(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        coordType = in.readString();
    }

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    public static LatLng fromLocation(Location loc) {
        return new LatLng(loc.getLatitude(), loc.getLongitude(), "wgs84");
    }

    public static LatLng fromLocation(GaiaLocation loc) {
        return new LatLng(loc.getLatitude(), loc.getLongitude(), loc.getCoorType());
    }

    public String getCoordType() {
        return coordType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(coordType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng latLng = (LatLng) o;
        // Double.compare makes NaN equal NaN and makes 0.0 differ from -0.0. TextUtils.equals
        // counts two null types as equal, so new LatLng(1, 2) equals new LatLng(1, 2, null) but
        // not new LatLng(1, 2, "wgs84").
        return Double.compare(latLng.latitude, latitude) == 0
                && Double.compare(latLng.longitude, longitude) == 0
                && TextUtils.equals(coordType,latLng.coordType);
    }

    @Override
    public int hashCode() {
        long temp;
        temp = Double.doubleToLongBits(latitude);
        // Folds each 64-bit double into 32 bits by XOR-ing its two halves, then adds the coordType
        // hash, or 0 for null. This keeps the hashes equal for any two objects that equals
        // accepts.
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32)) + (coordType != null ? coordType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LatLng{" +
                "latitude=" + MapUtils.toConceal(latitude) +
                ", longitude=" + MapUtils.toConceal(longitude) +
                ", coordType='" + coordType + '\'' +
                '}';
    }
}
