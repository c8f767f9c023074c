package com.huawei.cbg.phoenix.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Designed for geocoding
 *
 */
public class PxGeocoderResult implements Parcelable {
  /**
   * No file descriptors are written, so the flags stay 0.
   */
  public static final int DEF_DESCRIBE_CONTENTS = 0; 
  @com.google.gson.annotations.SerializedName("formatted_address")
  private String formattedAddress;

  private double latitude;

  private double longitude;

  private PxAddress address;

  private List<PxPoi> pois;

  public PxGeocoderResult() {
  }

  /**
   * Reads must follow writeToParcel's order exactly: latitude, longitude, formattedAddress,
   * address, pois. Any change must be made on both sides.
   */
  public PxGeocoderResult(Parcel in) {
    latitude = in.readDouble();
    longitude = in.readDouble();
    formattedAddress = in.readString();
    // Passes PxAddress's own class loader so the nested parcelable can be resolved when it is
    // read.
    address = in.readParcelable(PxAddress.class.getClassLoader());
    // A null list written by writeTypedList comes back as null, not empty.
    pois = in.createTypedArrayList(PxPoi.CREATOR);
  }

  public static final Creator<PxGeocoderResult> CREATOR = new Creator<PxGeocoderResult>() {
    @Override
    public PxGeocoderResult createFromParcel(Parcel in) {
      return new PxGeocoderResult(in);
    }

    @Override
    public PxGeocoderResult[] newArray(int size) {
      return new PxGeocoderResult[size];
    }
  };

  @Override
  public int describeContents() {
    return DEF_DESCRIBE_CONTENTS;
  }

  /**
   * Get address pxAddress.
   *
   * @return the pxAddress
   */
  public PxAddress getAddress() {
    return address;
  }

  /**
   * Gets formatted address.
   *
   * @return the formatted address
   */
  public String getFormattedAddress() {
    return formattedAddress;
  }

  /**
   * Gets latitude.
   *
   * @return the latitude
   */
  public double getLatitude() {
    return latitude;
  }

  /**
   * Gets longitude.
   *
   * @return the longitude
   */
  public double getLongitude() {
    return longitude;
  }

  /**
   * Gets list of poi.
   *
   * @return the list of poi
   */
  public List<PxPoi> getPois() {
    // Returns the held list itself, so changes made by the caller alter this result.
    return pois;
  }

  /**
   * The write order here is the read order the Parcel constructor depends on.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(latitude);
    dest.writeDouble(longitude);
    dest.writeString(formattedAddress);
    dest.writeParcelable(address, flags);
    dest.writeTypedList(pois);
  }

  /**
   * Set analyzed address.
   *
   * @param address the address
   */
  public void setAddress(PxAddress address) {
    this.address = address;
  }

  /**
   * Set location address.
   *
   * @param formattedAddress the address
   */
  public void setFormattedAddress(String formattedAddress) {
    this.formattedAddress = formattedAddress;
  }

  /**
   * Set location latitude.
   *
   * @param latitude the latitude
   */
  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  /**
   * Set location longitude.
   *
   * @param longitude the longitude
   */
  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  /**
   * Set list of poi.
   *
   * @param pois the list of poi
   */
  public void setPois(List<PxPoi> pois) {
    this.pois = pois;
  }
}
