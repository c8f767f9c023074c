/*
 * Holds a place's name, coordinates and address as a plain, non-Parcelable value with chained
 * setters. Name and address are CharSequence, so styled text can be stored. toString routes name
 * and address through MapUtils.toConceal with different arguments: (0, 0) for the name and (2, 0,
 * 4) for the address.
 */
package com.huawei.gaia.map.base.model;

import com.huawei.gaia.map.base.utils.MapUtils;

public class Place {
    private CharSequence name;
    private LatLng latLng;
    private CharSequence address;

    public Place() {
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public CharSequence getName() {
        return name;
    }

    public Place setAddress(final CharSequence address) {
        this.address = address;
        return this;
    }

    public Place setLatLng(final LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public Place setName(final CharSequence name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        return "Place{" +
                "name=" + MapUtils.toConceal(name, 0, 0) +
                ", latLng=" + latLng +
                ", address=" + MapUtils.toConceal(address, 2, 0, 4) +
                '}';
    }
}
