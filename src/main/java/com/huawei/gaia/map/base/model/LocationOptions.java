/*
 * Holds the settings for a location request as a mutable value that can be passed between Android
 * components through a Parcel. Callers chain the setters, each of which returns this, and then
 * hand the object on. writeToParcel and the Parcel constructor must write and read the same five
 * fields in the same order: mode, interval, address flag, timeout, coordinate type. A new instance
 * starts with mode HEIGHT_ACCURACY, interval and timeout 0, no address and a null coordinate type.
 */
package com.huawei.gaia.map.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationOptions implements Parcelable {

    /**
     * 定位模式, 定位策略.
     * BATTERY_SAVING: 应用不需要实时展示当前设备所在位置，但希望可以通过网络来获取当前设备所在位置.
     * DEVICE_SENSORS: 应用不需要实时展示当前设备所在位置，也不需要通过网络来获取当前设备所在位置，仅依赖卫星接收设备定位.
     * HEIGHT_ACCURACY: 同时依赖网络和卫星接收器的定位策略.
     */
    public interface LocationMode {
        int BATTERY_SAVING = 1;
        int DEVICE_SENSORS = 2;
        int HEIGHT_ACCURACY = 3;
    }

    /**
     * Rebuilds an instance through the Parcel constructor; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<LocationOptions> CREATOR = new Parcelable.Creator<LocationOptions>() {
        @Override
        public LocationOptions createFromParcel(final Parcel parcel) {
            return new LocationOptions(parcel);
        }

        @Override
        public LocationOptions[] newArray(final int size) {
            return new LocationOptions[size];
        }
    };
    /**
     * Starts at 3 (HEIGHT_ACCURACY) for the no-arg constructor; the Parcel constructor overwrites
     * it with whatever was written.
     */
    private int locationMode = LocationMode.HEIGHT_ACCURACY;
    private int interval;
    private boolean needAddress = false;
    private int timeout;
    private String outCoordType;

    public LocationOptions() {
    }

    public LocationOptions(final Parcel parcel) {
        locationMode = parcel.readInt();
        interval = parcel.readInt();
        // The flag travels as one byte: writeToParcel emits 1 for true and 0 for false, and only a
        // byte equal to 1 reads back as true.
        needAddress = parcel.readByte() == 1;
        timeout = parcel.readInt();
        // readString returns null when a null string was written, so an unset coordinate type
        // survives the round trip as null.
        outCoordType = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取连续定位时间间隔.
     *
     * @return 长度为0表示单次定位，长度大于0则为连续定位，单位为毫秒.
     */
    public int getInterval() {
        return interval;
    }

    /**
     * 定位模式, 定位策略.
     * BATTERY_SAVING: 应用不需要实时展示当前设备所在位置，但希望可以通过网络来获取当前设备所在位置.
     * DEVICE_SENSORS: 应用不需要实时展示当前设备所在位置，也不需要通过网络来获取当前设备所在位置，仅依赖卫星接收设备定位.
     * HEIGHT_ACCURACY: 同时依赖网络和卫星接收器的定位策略.
     *
     * @return 返回定位策略（默认:同时依赖网络和卫星接收器的定位策略）
     */
    public int getLocationMode() {
        return locationMode;
    }

    /**
     * 经纬度坐标类型
     *
     * @return 返回经纬度坐标类型
     */
    public String getOutCoordType() {
        return outCoordType;
    }

    /**
     * 请求超时时间，单位：毫秒
     *
     * @return 返回请求超时时间，单位：毫秒
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * 是否需要国家/地区相关的地址信息.
     *
     * @return 返回是否需要国家/地区相关的地址信息
     */
    public boolean isNeedAddress() {
        return needAddress;
    }

    /**
     * 设置连续定位时间间隔.
     *
     * @param interval 长度为0表示单次定位，长度大于0则为连续定位，单位为毫秒
     * @return LocationOptions
     */
    public LocationOptions setInterval(final int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * 设置定位模式, 定位策略.
     * BATTERY_SAVING: 应用不需要实时展示当前设备所在位置，但希望可以通过网络来获取当前设备所在位置.
     * DEVICE_SENSORS: 应用不需要实时展示当前设备所在位置，也不需要通过网络来获取当前设备所在位置，仅依赖卫星接收设备定位.
     * HEIGHT_ACCURACY: 同时依赖网络和卫星接收器的定位策略.
     *
     * @param locationMode 定位策略（默认:同时依赖网络和卫星接收器的定位策略）
     * @return LocationOptions
     */
    public LocationOptions setLocationMode(final int locationMode) {
        // No range check is made, so any int is stored, including values outside the three
        // LocationMode constants.
        this.locationMode = locationMode;
        return this;
    }

    /**
     * 设置是否需要国家/地区相关的地址信息.
     *
     * @param needAddress 国家/地区相关的地址信息
     * @return LocationOptions
     */
    public LocationOptions setNeedAddress(final boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /**
     * 设置经纬度坐标类型
     *
     * @param outCoordType 经纬度坐标类型
     * @return LocationOptions
     */
    public LocationOptions setOutCoordType(final String outCoordType) {
        this.outCoordType = outCoordType;
        return this;
    }

    /**
     * 设置请求超时时间，单位：毫秒
     *
     * @param timeout 请求超时时间，单位：毫秒
     * @return LocationOptions
     */
    public LocationOptions setTimeout(final int timeout) {
        this.timeout = timeout;
        return this;
    }

    @Override
    public String toString() {
        return "LocationOptions{" +
                "locationMode=" + locationMode +
                ", interval=" + interval +
                ", isNeedAddress=" + needAddress +
                ", timeout=" + timeout +
                ", outCoordType='" + outCoordType + '\'' +
                '}';
    }

    /**
     * The field order here is the wire format; adding or reordering a field needs the same change
     * in the Parcel constructor, or later fields are read from the wrong positions.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(locationMode);
        dest.writeInt(interval);
        dest.writeByte((byte) (needAddress ? 1 : 0));
        dest.writeInt(timeout);
        dest.writeString(outCoordType);
    }
}
