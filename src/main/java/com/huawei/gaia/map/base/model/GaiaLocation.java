/*
 * Carries one location result: coordinates with their source coordinate type, accuracy, direction,
 * an address split into country, province, city, district and street, a timestamp, a mock flag and
 * a location type. It can travel between Android components as a Parcelable, and the
 * SerializedName keys fix the JSON field names that Gson uses. Setters return the same object so a
 * result can be filled in by chained calls. toString routes the coordinates and the finer address
 * parts through MapUtils.toConceal before printing them.
 */
package com.huawei.gaia.map.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.gaia.map.base.utils.MapUtils;

import com.google.gson.annotations.SerializedName;

/**
 * The LOCATION_TYPE constants give the values 0, 1 and 2 for locationType. An instance made with
 * the no-argument constructor holds 0, which is LOCATION_TYPE_OTHER, until setLocationType is
 * called.
 */
public class GaiaLocation implements Parcelable {

    /** 其他 */
    public static final int LOCATION_TYPE_OTHER = 0;
    /** GPS */
    public static final int LOCATION_TYPE_GPS = 1;
    /** 网络定位 */
    public static final int LOCATION_TYPE_NETWORK = 2;

    /**
     * 纬度
     */
    @SerializedName("latitude")
    private double latitude;

    /**
     * 经度
     */
    @SerializedName("longitude")
    private double longitude;

    /**
     * 源坐标系类型
     */
    @SerializedName("coorType")
    private String coorType;

    /**
     * 精度
     */
    @SerializedName("accuracy")
    private float accuracy;

    /**
     * 方向
     */
    @SerializedName("direction")
    private float direction;

    /**
     * 地址
     */
    @SerializedName("address")
    private String address;

    /**
     * 国家
     */
    @SerializedName("country")
    private String country;

    /**
     * 省份
     */
    @SerializedName("province")
    private String province;

    /**
     * 城市
     */
    @SerializedName("city")
    private String city;

    /**
     * 区
     */
    @SerializedName("district")
    private String district;

    /**
     * 街道
     */
    @SerializedName("street")
    private String street;

    /**
     * 时间
     */
    @SerializedName("time")
    private long time;

    /**
     * 是否模拟定位结果
     */
    @SerializedName("isMock")
    private boolean isMock;

    /**
     * 定位类型
     */
    @SerializedName("locationType")
    private int locationType;

    /**
     * Rebuilds the instance field by field in exactly the order writeToParcel writes it: two
     * doubles, a string, two floats, six strings, a long, a byte and an int. Reordering or adding
     * a field on only one side would shift every later read.
     */
    public GaiaLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        coorType = in.readString();
        accuracy = in.readFloat();
        direction = in.readFloat();
        address = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        street = in.readString();
        time = in.readLong();
        // Only a byte equal to 1 reads as true, and any other value reads as false.
        isMock = in.readByte() == 1;
        locationType = in.readInt();
    }

    /**
     * CREATOR is the field Android looks up by name to rebuild GaiaLocation objects and arrays
     * from a Parcel.
     */
    public static final Creator<GaiaLocation> CREATOR = new Creator<GaiaLocation>() {
        @Override
        public GaiaLocation createFromParcel(Parcel in) {
            return new GaiaLocation(in);
        }

        @Override
        public GaiaLocation[] newArray(int size) {
            return new GaiaLocation[size];
        }
    };

    /**
     * Leaves every number at 0, every string null and isMock false, so callers set only the fields
     * they have through the chained setters.
     */
    public GaiaLocation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCoorType() {
        return coorType;
    }

    public String getCountry() {
        return country;
    }

    public float getDirection() {
        return direction;
    }

    public String getDistrict() {
        return district;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLocationType() {
        return locationType;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public long getTime() {
        return time;
    }

    public boolean isMock() {
        return isMock;
    }

    /**
     * Each setter returns this, so calls can be chained, for example new
     * GaiaLocation().setLatitude(lat).setLongitude(lng).setTime(t).
     */
    public GaiaLocation setAccuracy(float accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    public GaiaLocation setAddress(String address) {
        this.address = address;
        return this;
    }

    public GaiaLocation setCity(String city) {
        this.city = city;
        return this;
    }

    public GaiaLocation setCoorType(String coorType) {
        this.coorType = coorType;
        return this;
    }

    public GaiaLocation setCountry(String country) {
        this.country = country;
        return this;
    }

    public GaiaLocation setDirection(float direction) {
        this.direction = direction;
        return this;
    }

    public GaiaLocation setDistrict(String district) {
        this.district = district;
        return this;
    }

    public GaiaLocation setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public GaiaLocation setLocationType(int locationType) {
        this.locationType = locationType;
        return this;
    }

    public GaiaLocation setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public GaiaLocation setMock(boolean mock) {
        isMock = mock;
        return this;
    }

    public GaiaLocation setProvince(String province) {
        this.province = province;
        return this;
    }

    public GaiaLocation setStreet(String street) {
        this.street = street;
        return this;
    }

    public GaiaLocation setTime(long time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        // Latitude and longitude go through the one-argument MapUtils.toConceal. The address goes
        // through the overload called with 2, 0 and 4, and district and street go through the one
        // called with 0 and 0. Country, province, city, coorType and the remaining numbers are
        // printed as stored.
        return "GaiaLocation{" +
                "latitude=" + MapUtils.toConceal(latitude) +
                ", longitude=" + MapUtils.toConceal(longitude) +
                ", coorType='" + coorType + '\'' +
                ", accuracy=" + accuracy +
                ", direction=" + direction +
                ", address='" + MapUtils.toConceal(address, 2, 0, 4) + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + MapUtils.toConceal(district, 0, 0) + '\'' +
                ", street='" + MapUtils.toConceal(street, 0, 0) + '\'' +
                ", time=" + time +
                ", isMock=" + isMock +
                ", locationType=" + locationType +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor. The boolean is written as
        // byte 1 or 0 because it is read back by comparing with 1.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(coorType);
        dest.writeFloat(accuracy);
        dest.writeFloat(direction);
        dest.writeString(address);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeLong(time);
        dest.writeByte((byte) (isMock ? 1 : 0));
        dest.writeInt(locationType);
    }
}
