/*
 * Describes one media file on top of the inherited image fields: bucket name, location, video
 * duration, a type code, thumbnail and compressed-file paths, the original path and a multi-select
 * number. It travels between components as a Parcelable. writeToParcel writes the inherited fields
 * and then its own, and the Parcel constructor reads them back in the same order, so the two must
 * always change together. setPath keeps orgPath on the pre-compression path, and equals uses that
 * orgPath plus the add time to identify an item.
 */
package com.huawei.cit.widget.imagepicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 媒体文件bean
 */
public class MediaItem extends ImageItem {
    private static final long serialVersionUID = -711633072858906263L;
    private String bucketDisplayName;
    private float latitude; //纬度
    private float longitude; //经度
    private long duration; //视频时长
    private int type;
    private String thumbnail; //缩略图路径
    private String compressPath; //图片的压缩图路径
    private boolean compressed; //是否已经压缩完成
    private String orgPath; //原始path
    private int checkNum; //多选选中后的值
    private boolean isShowHead;

    public MediaItem() {
    }

    /**
     * After super(in), these reads must line up one for one with the values writeToParcel writes
     * after isSelected; inserting or reordering a read here shifts every later value.
     */
    public MediaItem(Parcel in) {
        super(in);
        isShowHead = in.readByte() != 0;
        compressed = in.readByte() != 0;
        bucketDisplayName = in.readString();
        latitude = in.readFloat();
        longitude = in.readFloat();
        duration = in.readLong();
        type = in.readInt();
        thumbnail = in.readString();
        compressPath = in.readString();
        orgPath = in.readString();
        checkNum = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MediaItem) {
            MediaItem mi = (MediaItem) o;
            // Two items match when their original paths are equal ignoring case and their add
            // times are identical, so a compressed copy whose path has changed still equals its
            // source; orgPath comes from setPath or from a parcel.
            return this.orgPath.equalsIgnoreCase(mi.orgPath) && this.addTime == mi.addTime;
        }
        return super.equals(o);
    }

    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public long getDuration() {
        return duration;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isShowHead() {
        return isShowHead;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
        // orgPath follows path only while the item is not yet compressed: setPath("a.jpg") sets
        // both to a.jpg, then after setCompressed(true) a call to setPath("c.jpg") moves path to
        // c.jpg but leaves orgPath at a.jpg.
        if (!this.compressed) {
            this.orgPath = path;
        }
    }

    public void setShowHead(boolean showHead) {
        isShowHead = showHead;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MediaItem{" +
                "isShowHead=" + isShowHead +
                ", bucketDisplayName='" + bucketDisplayName + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", duration=" + duration +
                ", type=" + type +
                ", thumbnail='" + thumbnail + '\'' +
                ", compressPath='" + compressPath + '\'' +
                ", compressed=" + compressed +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                ", width=" + width +
                ", height=" + height +
                ", mimeType='" + mimeType + '\'' +
                ", addTime=" + addTime +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * Android reads this static field when unparceling a MediaItem; each call builds the item
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inherited fields go first, in the order the Parcel constructor's super(in) call must
        // consume them; the fields from isShowHead onward follow in the order that constructor
        // reads them.
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.mimeType);
        dest.writeLong(this.addTime);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowHead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.compressed ? (byte) 1 : (byte) 0);
        dest.writeString(this.bucketDisplayName);
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
        dest.writeLong(this.duration);
        dest.writeInt(this.type);
        dest.writeString(this.thumbnail);
        dest.writeString(this.compressPath);
        dest.writeString(this.orgPath);
        dest.writeInt(this.checkNum);
    }
}
