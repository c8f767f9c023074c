// Stand-in for HMS Scan Kit's com.huawei.hms.ml.scan.HmsScan.
package com.huawei.hms.ml.scan;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One decoded code: its text, where it lies in the image and the zoom a rescan would need (1 when
 * none).
 */
public class HmsScan implements Parcelable {
    private final String originalValue;
    private final Rect borderRect;
    private final double zoomValue;

    public HmsScan(String originalValue, Rect borderRect, double zoomValue) {
        this.originalValue = originalValue;
        this.borderRect = borderRect;
        this.zoomValue = zoomValue;
    }

    protected HmsScan(Parcel in) {
        originalValue = in.readString();
        borderRect = in.readParcelable(Rect.class.getClassLoader());
        zoomValue = in.readDouble();
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in);
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };

    public String getOriginalValue() {
        return originalValue;
    }

    public Rect getBorderRect() {
        return borderRect;
    }

    public double getZoomValue() {
        return zoomValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
        dest.writeParcelable(borderRect, flags);
        dest.writeDouble(zoomValue);
    }
}
