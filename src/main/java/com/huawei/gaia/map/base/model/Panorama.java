/*
 * Describes one panorama location as a Parcelable value built with chained setters: its id, name,
 * whether street and indoor panoramas exist, an optional static image URL, a related POI and a
 * position. The Parcel constructor and writeToParcel share a fixed field order (name, id, two flag
 * bytes, POI, position, image URL). The nested Poi and LatLng are written through their own
 * Parcelable code and read back with their class loaders. toString passes the name through
 * MapUtils.toConceal before printing it.
 */
package com.huawei.gaia.map.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.gaia.map.base.utils.MapUtils;

public class Panorama implements Parcelable {
    public static final Parcelable.Creator<Panorama> CREATOR = new Parcelable.Creator<Panorama>() {
        @Override
        public Panorama createFromParcel(final Parcel source) {
            return new Panorama(source);
        }

        @Override
        public Panorama[] newArray(final int size) {
            return new Panorama[size];
        }
    };

    /**
     * 全景ID.
     */
    private String id;

    /**
     * 是否带有街景全景(站点).
     */
    private boolean hasStreetPanorama;

    /**
     * 是否带有室内全景.
     */
    private boolean hasInnerPanorama;

    /**
     * 静态图片地址,有些地图导航厂商或许未提供.
     */
    private String staticImageUrl;

    /**
     * 全景Id对应的名称.
     */
    private String name;

    /**
     * 相关POI,为null表示没有.
     */
    private Poi poi;

    /**
     * 全景所在位置.
     */
    private LatLng position;

    public Panorama() {
    }

    //Parcelable implement

    public Panorama(final Parcel source) {
        name = source.readString();
        id = source.readString();
        // Any nonzero byte reads as true, while writeToParcel only ever emits 1 or 0.
        hasStreetPanorama = source.readByte() != 0;
        hasInnerPanorama = source.readByte() != 0;
        // The Poi class loader lets readParcelable locate the nested Creator; a null POI written
        // by writeParcelable reads back as null.
        poi = source.readParcelable(Poi.class.getClassLoader());
        position = source.readParcelable(LatLng.class.getClassLoader());
        staticImageUrl = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Poi getPoi() {
        return poi;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getStaticImageUrl() {
        return staticImageUrl;
    }

    public boolean hasInnerPanorama() {
        return hasInnerPanorama;
    }

    public boolean hasStreetPanorama() {
        return hasStreetPanorama;
    }

    /**
     * 是否拥有室内全景
     *
     * @param hasInnerPanorama 是否拥有室内全景
     * @return Panorama
     */
    public Panorama setHasInnerPanorama(final boolean hasInnerPanorama) {
        this.hasInnerPanorama = hasInnerPanorama;
        return this;
    }

    /**
     * 是否拥有街景全景(站点)
     *
     * @param hasStreetPanorama 是否拥有街景全景(站点)
     * @return Panorama
     */
    public Panorama setHasStreetPanorama(final boolean hasStreetPanorama) {
        this.hasStreetPanorama = hasStreetPanorama;
        return this;
    }

    /**
     * 地图厂商提供的全景ID
     *
     * @param id 地图厂商提供的全景ID
     * @return Panorama
     */
    public Panorama setId(final String id) {
        this.id = id;
        return this;
    }

    public Panorama setName(final String name) {
        this.name = name;
        return this;
    }

    /**
     * 与该全景相关的POI
     *
     * @param poi 与该全景相关poi，为null表示没有
     * @return Panorama
     */
    public Panorama setPoi(final Poi poi) {
        this.poi = poi;
        return this;
    }

    /**
     * 全景所在位置
     *
     * @param position 全景所在地理坐标位置
     * @return Panorama
     */
    public Panorama setPosition(final LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * 当前（全景）所在位置静态图片链接地址，有些地图服务或许未提供
     *
     * @param staticImageUrl 静态图片在线访问链接，有些地图服务或许未提供
     * @return Panorama
     */
    public Panorama setStaticImageUrl(final String staticImageUrl) {
        this.staticImageUrl = staticImageUrl;
        return this;
    }

    @Override
    public String toString() {
        // Only the name goes through MapUtils.toConceal; the id, URL, POI and position are printed
        // through their own string forms.
        return "Panorama{" +
                "name='" + MapUtils.toConceal(name, 0, 0) + '\'' +
                ", id='" + id + '\'' +
                ", hasStreetPanorama=" + hasStreetPanorama +
                ", hasInnerPanorama=" + hasInnerPanorama +
                ", staticImageUrl='" + staticImageUrl + '\'' +
                ", poi=" + poi +
                ", position=" + position +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // These seven writes must match the reads in the Parcel constructor one for one, and name
        // comes first here, before id.
        dest.writeString(name);
        dest.writeString(id);
        dest.writeByte((byte) (hasStreetPanorama ? 1 : 0));
        dest.writeByte((byte) (hasInnerPanorama ? 1 : 0));
        // The flags are passed on so the nested Poi and LatLng write themselves with the same
        // Parcelable flags.
        dest.writeParcelable(poi, flags);
        dest.writeParcelable(position, flags);
        dest.writeString(staticImageUrl);
    }
}
