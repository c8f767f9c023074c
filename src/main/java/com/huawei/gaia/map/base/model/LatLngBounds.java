/*
 * Describes a rectangular area by its southwest and northeast corners, and answers whether a point
 * lies inside it and where its center is. Longitudes are treated as a circle: when the southwest
 * longitude is greater than the northeast one, the area is read as crossing the ±180° meridian.
 * Builder grows a bounds point by point and chooses which longitude edge to move for each new
 * point.
 */
package com.huawei.gaia.map.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LatLngBounds implements Parcelable {

    @SerializedName("southwest")
    private final LatLng southwest;

    @SerializedName("northeast")
    private final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    private LatLngBounds(Parcel in) {
        southwest = in.readParcelable(LatLng.class.getClassLoader());
        northeast = in.readParcelable(LatLng.class.getClassLoader());
    }

    public static final Creator<LatLngBounds> CREATOR = new Creator<LatLngBounds>() {
        @Override
        public LatLngBounds createFromParcel(Parcel in) {
            return new LatLngBounds(in);
        }

        @Override
        public LatLngBounds[] newArray(int size) {
            return new LatLngBounds[size];
        }
    };

    public LatLng getNortheast() {
        return northeast;
    }

    public LatLng getSouthwest() {
        return southwest;
    }

    /**
     * Uses a plain range when southwest is less than or equal to northeast. Otherwise the range
     * wraps, so a point counts if it is east of the west edge or west of the east edge. Example:
     * southwest 170 and northeast -170 accept 175 and -175 but reject 0.
     */
    private boolean containsLongitude(double longitude) {
        if (southwest.getLongitude() <= northeast.getLongitude()) {
            return southwest.getLongitude() <= longitude && longitude <= northeast.getLongitude();
        } else {
            return southwest.getLongitude() <= longitude || longitude <= northeast.getLongitude();
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns false if either corner is null; otherwise location must be non-null. Latitude gets a
     * plain closed-range check.
     */
    public boolean contains(LatLng location) {
        return southwest != null && northeast != null
                && southwest.getLatitude() <= location.getLatitude() && location.getLatitude() <= northeast.getLatitude()
                && containsLongitude(location.getLongitude());
    }

    public LatLng getCenter() {
        if (southwest == null || northeast == null) {
            return null;
        }
        double centerLat = (southwest.getLatitude() + northeast.getLatitude()) / 2;
        double northeastLng = northeast.getLongitude();
        double southwestLng = southwest.getLongitude();
        // For a wrapped range, 360 is added to the east edge before averaging. Example: southwest
        // 160 and northeast -170 give (190 + 160) / 2 = 175. The center's coordType is null.
        if(!(southwestLng <= northeastLng)) {
            northeastLng += 360;
        }
        double centerLng = (northeastLng + southwestLng) / 2;
        return new LatLng(centerLat, centerLng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(southwest, 0);
        dest.writeParcelable(northeast, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds that = (LatLngBounds) o;
        // A bounds with a null corner equals only itself, because the null checks fail before any
        // comparison.
        return southwest != null && southwest.equals(that.southwest) && northeast != null && northeast.equals(that.northeast);
    }

    @Override
    public int hashCode() {
        int result = southwest != null ? southwest.hashCode() : 0;
        result = 31 * result + (northeast != null ? northeast.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LatLngBounds{" +
                "southwest=" + southwest +
                ", northeast=" + northeast +
                '}';
    }

    /**
     * 构造器
     */
    public static class Builder {

        /**
         * Both longitudes stay NaN until the first include, and build uses this as its test for no
         * points.
         */
        private double westLongitude;
        private double eastLongitude;
        /**
         * Start at +infinity and -infinity, so the first included latitude replaces both through
         * min and max.
         */
        private double minLatitude;
        private double maxLatitude;
        /**
         * Taken from the most recently included point, so both built corners carry the last
         * point's type.
         */
        private String coordType;

        public Builder() {
            super();
            minLatitude = Double.POSITIVE_INFINITY;
            maxLatitude = Double.NEGATIVE_INFINITY;
            westLongitude = Double.NaN;
            eastLongitude = Double.NaN;
        }

        private double eastwardDistance(double start, double end) {
            // Degrees travelled eastward from end to start, folded into 0..360. Example: (10 - 30
            // + 360) % 360 = 340.
            return (start - end + 360.0) % 360.0;
        }

        private boolean containsLongitude(double longitude) {
            if (westLongitude <= eastLongitude) {
                return westLongitude <= longitude && longitude <= eastLongitude;
            } else {
                return westLongitude <= longitude || longitude <= eastLongitude;
            }
        }

        public LatLngBounds build() {
            if (Double.isNaN(westLongitude)) {
                throw new IllegalStateException("No included points");
            }
            return new LatLngBounds(new LatLng(minLatitude, westLongitude,coordType),
                    new LatLng(maxLatitude, eastLongitude,coordType));
        }

        public Builder include(LatLng latLng) {
            minLatitude = Math.min(minLatitude, latLng.getLatitude());
            maxLatitude = Math.max(maxLatitude, latLng.getLatitude());
            coordType = latLng.getCoordType();
            if (Double.isNaN(westLongitude)) {
                westLongitude = latLng.getLongitude();
                eastLongitude = latLng.getLongitude();
            } else if (!containsLongitude(latLng.getLongitude())) {
                // The point lies outside the current span, so the edge that needs the shorter
                // eastward stretch moves. With west 10 and east 20, point 30 gives 340 versus 10,
                // so east becomes 30; point 0 gives 10 versus 340, so west becomes 0.
                if (eastwardDistance(westLongitude, latLng.getLongitude()) < eastwardDistance(latLng.getLongitude(), eastLongitude)) {
                    westLongitude = latLng.getLongitude();
                } else {
                    eastLongitude = latLng.getLongitude();
                }
            }
            return this;
        }
    }
}
