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
    private final int scanType;

    public HmsScan(String originalValue, Rect borderRect, double zoomValue) {
        this(originalValue, borderRect, zoomValue, 0);
    }

    /** scanType is the code's Scan Kit type flag (see {@link HmsScanBase}), 0 when not known. */
    public HmsScan(String originalValue, Rect borderRect, double zoomValue, int scanType) {
        this.originalValue = originalValue;
        this.borderRect = borderRect;
        this.zoomValue = zoomValue;
        this.scanType = scanType;
    }

    protected HmsScan(Parcel in) {
        originalValue = in.readString();
        borderRect = in.readParcelable(Rect.class.getClassLoader());
        zoomValue = in.readDouble();
        scanType = in.readInt();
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

    public int getScanType() {
        return scanType;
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
        dest.writeInt(scanType);
    }
}
