/*
 * Describes a point of interest with an id, a name and coordinates, carried across components as a
 * Parcelable. Its Parcel layout is id, then name, then the nested LatLng, and the constructor and
 * writeToParcel must keep that order. Setters return void, so unlike those of Panorama they cannot
 * be chained.
 */
package com.huawei.gaia.map.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.gaia.map.base.utils.MapUtils;

public class Poi implements Parcelable {
    public static final Parcelable.Creator<Poi> CREATOR = new Parcelable.Creator<Poi>() {
        @Override
        public Poi createFromParcel(final Parcel source) {
            return new Poi(source);
        }

        @Override
        public Poi[] newArray(final int size) {
            return new Poi[size];
        }
    };

    private String id;
    private String name;
    private LatLng latLng;

    public Poi() {
    }

    //Parcelable impl

    public Poi(final Parcel source) {
        id = source.readString();
        name = source.readString();
        // The LatLng class loader lets readParcelable find its Creator; a null latLng written out
        // reads back as null.
        latLng = source.readParcelable(LatLng.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setLatLng(final LatLng latLng) {
        this.latLng = latLng;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The name is passed through MapUtils.toConceal(name, 0, 0), while the id and coordinates
        // are printed as they are.
        return "Poi{" +
                "id='" + id + '\'' +
                ", name='" + MapUtils.toConceal(name, 0, 0) + '\'' +
                ", latLng=" + latLng +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeParcelable(latLng, flags);
    }
}
