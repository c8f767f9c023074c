/*
 * Extends the media item with a Uri that lives only in memory. writeToParcel adds nothing to the
 * parent's output and the Parcel constructor reads nothing extra, so an item rebuilt from a parcel
 * has a null uri. equals and hashCode delegate unchanged, so the uri never affects identity, and
 * its own CREATOR makes unparceling yield this subclass.
 */
package com.huawei.cit.widget.imagepicker.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 自定义数据图库Item
 */
public class PhxGalleryMediaItem extends MediaItem {
    private Uri uri;

    public PhxGalleryMediaItem() {
        super();
    }

    public PhxGalleryMediaItem(Parcel in) {
        super(in);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<PhxGalleryMediaItem> CREATOR = new Parcelable.Creator<PhxGalleryMediaItem>() {
        @Override
        public PhxGalleryMediaItem createFromParcel(Parcel in) {
            return new PhxGalleryMediaItem(in);
        }

        @Override
        public PhxGalleryMediaItem[] newArray(int size) {
            return new PhxGalleryMediaItem[size];
        }
    };
}
