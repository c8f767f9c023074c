/*
 * Wraps a Panorama together with a type and a definition value as a Parcelable request. The Parcel
 * form is type, then the nested Panorama, then definition, and the reading constructor follows
 * that order. A new instance starts with type 2, definition 1 and no panorama.
 */
package com.huawei.gaia.map.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PanoramaOptions implements Parcelable {
    public static final Parcelable.Creator<PanoramaOptions> CREATOR = new Parcelable.Creator<PanoramaOptions>() {
        @Override
        public PanoramaOptions createFromParcel(final Parcel source) {
            return new PanoramaOptions(source);
        }

        @Override
        public PanoramaOptions[] newArray(final int size) {
            return new PanoramaOptions[size];
        }
    };

    /**
     * This is a plain int with no check, so setType stores any value.
     */
    private int type = 2;

    private int definition = 1;

    private Panorama panorama;

    public PanoramaOptions() {
    }

    //Parcelable implement

    public PanoramaOptions(final Parcel source) {
        type = source.readInt();
        // The Panorama is rebuilt through its own Creator, using its class loader; a null panorama
        // written out reads back as null, so getPanorama can return null.
        panorama = source.readParcelable(Panorama.class.getClassLoader());
        definition = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDefinition() {
        return definition;
    }

    public Panorama getPanorama() {
        return panorama;
    }

    /**
     * 全景图类型，1表示是室内全景图，2表示是街景全景图
     */
    public int getType() {
        return type;
    }

    /**
     * 设置全景清晰度
     *
     * @param definition 全景清晰度，0表示低清晰度，1表示高清晰度
     * @return PanoramaOptions
     */
    public PanoramaOptions setDefinition(final int definition) {
        this.definition = definition;
        return this;
    }

    /**
     * 设置全景信息
     *
     * @param panorama 全景信息
     */
    public void setPanorama(final Panorama panorama) {
        // Unlike the other setters, this returns void and cannot be chained.
        this.panorama = panorama;
    }

    /**
     * 设置全景类型
     *
     * @param type 全景类型
     * @return PanoramaOptions
     */
    public PanoramaOptions setType(final int type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "PanoramaOptions{" +
                ", type=" + type +
                ", panorama=" + panorama +
                ", definition=" + definition +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(type);
        dest.writeParcelable(panorama, flags);
        dest.writeInt(definition);
    }
}
