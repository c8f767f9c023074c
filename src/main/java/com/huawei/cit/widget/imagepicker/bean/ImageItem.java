/*
 * Holds one image's file data (name, path, size, dimensions, MIME type, add time) and its
 * selection state, and carries it between components by Java serialization or by Parcel. Two items
 * count as the same image when their paths match without regard to case and their add times are
 * equal. hashCode uses only the lower-cased path. setSelected keeps the previous state, so a
 * caller can tell a change from a repeat.
 */
package com.huawei.cit.widget.imagepicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One picked or pickable image: where it is, what it is and whether it is selected. Two items
 * are the same image when path and add time match.
 */
public class ImageItem implements Serializable, Parcelable {
    /**
     * Serialization writes every instance field, including preStateIsSelected, but the Parcel path
     * leaves that field out.
     */
    private static final long serialVersionUID = 1L;

    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
    public boolean isSelected;
    /** The selection state before the last setSelected, for the thumbnail's grow/shrink. */
    public boolean preStateIsSelected;

    public ImageItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        // The old value is copied before it is overwritten. Calling setSelected(true) on an
        // unselected item leaves preStateIsSelected false and isSelected true, and a second
        // setSelected(true) makes both true.
        preStateIsSelected = isSelected;
        isSelected = selected;
    }

    public boolean isPreStateIsSelected() {
        return preStateIsSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageItem) {
            ImageItem item = (ImageItem) o;
            // A null path matches no item. "/DCIM/A.JPG" and "/dcim/a.jpg" are equal when their
            // addTime values match, and not equal when those values differ.
            return path != null && path.equalsIgnoreCase(item.path) && addTime == item.addTime;
        }
        // Any other type falls back to identity, which is false here because o cannot be this.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // addTime is left out, so items with the same path but different times share a hash code
        // without being equal.
        return path == null ? 0 : path.toLowerCase().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor read for read. preStateIsSelected is
        // not written, so it arrives as false.
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(mimeType);
        dest.writeLong(addTime);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
    }

    protected ImageItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        mimeType = in.readString();
        addTime = in.readLong();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
