/*
 * Holds a resolved address as eleven strings and passes it between Android components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so those two lists must change together. CREATOR is the factory the Parcel API uses to
 * rebuild single instances and arrays.
 */
package com.huawei.cbg.phoenix.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A resolved address, from country down to street number, with the distance and direction of
 * the located point.
 */
public class PxAddress implements Parcelable {
    private String country;

    private String countryCode;

    private String province;

    private String city;

    private String district;

    private String town;

    private String street;

    private String streetNumber;

    private String adcode;

    private String direction;

    private String distance;

    /**
     * Parcelable requires this public static field; Android looks it up by name to recreate the
     * object from a Parcel.
     */
    public static final Creator<PxAddress> CREATOR = new Creator<PxAddress>() {
        @Override
        public PxAddress createFromParcel(Parcel in) {
            return new PxAddress(in);
        }

        @Override
        public PxAddress[] newArray(int size) {
            return new PxAddress[size];
        }
    };

    /**
     * Used to build an address with the setters; every field starts null.
     */
    public PxAddress() {
    }

    /**
     * Reads in the same order that writeToParcel writes. Adding, removing or reordering a field on
     * only one side shifts every later value into the wrong field. A null string written with
     * writeString comes back as null.
     */
    protected PxAddress(Parcel in) {
        country = in.readString();
        countryCode = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        town = in.readString();
        street = in.readString();
        streetNumber = in.readString();
        adcode = in.readString();
        direction = in.readString();
        distance = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout that the Parcel constructor reads back: country first, distance
        // last.
        dest.writeString(country);
        dest.writeString(countryCode);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(town);
        dest.writeString(street);
        dest.writeString(streetNumber);
        dest.writeString(adcode);
        dest.writeString(direction);
        dest.writeString(distance);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
