package com.huawei.cbg.phoenix.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * The type Px poi.
 *
 */
public class PxPoi implements Parcelable {
  public static final int DEF_DESCRIBE_CONTENTS = 0;

  private String addr;

  private String distance;

  private String name;

  private String tag;

  private double latitude;

  private double longitude;

  private String uid;

  private String direction;

  /**
   * Instantiates a new Px poi.
   */
  public PxPoi() {
  }

  /**
   * Reads mirror writeToParcel. direction is never parcelled, so it is null after unparcelling.
   */
  public PxPoi(Parcel in) {
    addr = in.readString();
    distance = in.readString();
    name = in.readString();
    tag = in.readString();
    latitude = in.readDouble();
    longitude = in.readDouble();
    uid = in.readString();
  }

  public static final Creator<PxPoi> CREATOR = new Creator<PxPoi>() {
    @Override
    public PxPoi createFromParcel(Parcel in) {
      return new PxPoi(in);
    }

    @Override
    public PxPoi[] newArray(int size) {
      return new PxPoi[size];
    }
  };

  /**
   * Gets Address.
   *
   * @return the address
   */
  public String getAddr() {
    return addr;
  }

  /**
   * Gets direction.
   *
   * @return the direction
   */
  public String getDirection() {
    return direction;
  }

  /**
   * Gets distance.
   *
   * @return the distance
   */
  public String getDistance() {
    return distance;
  }

  /**
   * 经度、纬度 Gets latitude.
   *
   * @return the latitude
   */
  public double getLatitude() {
    return latitude;
  }

  /**
   * 经度、纬度 Gets longitude.
   *
   * @return the longitude
   */
  public double getLongitude() {
    return longitude;
  }

  /**
   * Gets name.
   *
   * @return the name
   */
  public String getName() {
    return name;
  }

  /**
   * Gets tag.
   *
   * @return the tag
   */
  public String getTag() {
    return tag;
  }

  /**
   * Gets uid.
   *
   * @return the uid
   */
  public String getUid() {
    return uid;
  }

  @Override
  public int describeContents() {
    return DEF_DESCRIBE_CONTENTS;
  }

  /**
   * With a uid, the hash is the uid's hash. Without one, the two coordinates are combined.
   */
  @Override
  public int hashCode() {
    int rs;
    if (TextUtils.isEmpty(uid)) {
      // Each 64-bit pattern is folded to 32 bits as Double.hashCode does, then the halves are
      // combined with 31. At (0.0, 0.0) the result is 0.
      long latBits = Double.doubleToLongBits(latitude);
      long lngBits = Double.doubleToLongBits(longitude);
      int latHash = (int) (latBits ^ (latBits >>> 32));
      int lngHash = (int) (lngBits ^ (lngBits >>> 32));
      rs = latHash;
      rs = 31 * rs + lngHash;
    } else {
      rs = uid.hashCode();
    }
    return rs;
  }

  @Override
  public boolean equals(Object obj) {

    if (this == obj) {
      return true;
    } else if (!(obj instanceof PxPoi)) {
      return false;
    }

    PxPoi other = (PxPoi) obj;

    // If both sides lack a uid, the points are compared by coordinates alone.
    if (TextUtils.isEmpty(uid) && TextUtils.isEmpty(other.uid)) {
      // BigDecimal.valueOf goes through Double.toString, so 0.0 and -0.0 compare equal. A NaN
      // coordinate makes it throw NumberFormatException.
      boolean fltLatEq =
          BigDecimal.valueOf(latitude).equals(BigDecimal.valueOf(other.latitude));
      boolean fltLngEq =
          BigDecimal.valueOf(longitude).equals(BigDecimal.valueOf(other.getLongitude()));
      // True only when both latitude and longitude match.
      return !(!fltLatEq || !fltLngEq);
    } else {
      // Otherwise only the uids are compared and the coordinates are ignored.
      return TextUtils.equals(uid, other.uid);
    }
  }

  /**
   * Sets address.
   *
   * @param addr the address
   */
  public void setAddr(String addr) {
    this.addr = addr;
  }

  /**
   * Sets direction.
   *
   * @param direction the direction
   */
  public void setDirection(String direction) {
    this.direction = direction;
  }

  /**
   * Sets distance.
   *
   * @param distance the distance
   */
  public void setDistance(String distance) {
    this.distance = distance;
  }

  /**
   * 经度、纬度 Sets latitude.
   *
   * @param latitude the latitude
   */
  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  /**
   * 经度、纬度 Sets longitude.
   *
   * @param longitude the longitude
   */
  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  /**
   * Sets name.
   *
   * @param name the name
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * Sets tag.
   *
   * @param tag the tag
   */
  public void setTag(String tag) {
    this.tag = tag;
  }

  /**
   * Sets uid.
   *
   * @param uid the uid
   */
  public void setUid(String uid) {
    this.uid = uid;
  }

  /**
   * Keep this order in sync with the Parcel constructor. direction is not written.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(addr);
    dest.writeString(distance);
    dest.writeString(name);
    dest.writeString(tag);
    dest.writeDouble(latitude);
    dest.writeDouble(longitude);
    dest.writeString(uid);
  }
}
