/*
 * Holds one media item's address, display data, request headers and playback options, and carries
 * it between Android components as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. CREATOR is what the framework calls to rebuild an
 * item or an array from a Parcel. Only url is set at construction; every other field stays null,
 * zero or false until its setter runs.
 */
package com.huawei.it.player.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Media item entity.
 */
public class HHMediaBean implements Parcelable {
    private String title;

    private String author;

    private String url;

    private String coverImageUrl;

    private int startTime;

    /**
     * Kept as a HashMap so it can pass through Parcel.writeMap and readHashMap; it stays null
     * unless setHeaders is called.
     */
    private HashMap<String, String> headers;

    private String type;

    private String backgroundUrl;

    private boolean isBackgroundPlay;

    private String fromTag;

    public HHMediaBean(String url) {
        this.url = url;
    }

    /**
     * A field added to writeToParcel must be read here at the same position, or every later field
     * would be read from the wrong bytes.
     */
    public HHMediaBean(Parcel parcel) {
        title = parcel.readString();
        author = parcel.readString();
        url = parcel.readString();
        coverImageUrl = parcel.readString();
        startTime = parcel.readInt();
        // HashMap's class loader is the boot loader, which is enough for the String keys and
        // values stored here.
        headers = parcel.readHashMap(HashMap.class.getClassLoader());
        type = parcel.readString();
        backgroundUrl = parcel.readString();
        // Any nonzero byte counts as true, matching the 1 or 0 written in writeToParcel.
        isBackgroundPlay = parcel.readByte() != 0;
        fromTag = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getAuthor() {
        return author;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getFromTag() {
        return fromTag;
    }

    /**
     * Returns the stored map itself, so changes made through it also change this item.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBackgroundPlay() {
        return isBackgroundPlay;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackgroundPlay(boolean backgroundPlay) {
        isBackgroundPlay = backgroundPlay;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(author);
        parcel.writeString(url);
        parcel.writeString(coverImageUrl);
        parcel.writeInt(startTime);
        parcel.writeMap(headers);
        parcel.writeString(type);
        parcel.writeString(backgroundUrl);
        parcel.writeByte((byte) (isBackgroundPlay ? 1 : 0));
        parcel.writeString(fromTag);
    }

    public static final Creator<HHMediaBean> CREATOR = new Creator<HHMediaBean>() { // 内部类
        @Override
        public HHMediaBean createFromParcel(Parcel in) {
            return new HHMediaBean(in);
        }

        @Override
        public HHMediaBean[] newArray(int size) {
            return new HHMediaBean[size];
        }
    };
}
