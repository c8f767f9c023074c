/*
 * Holds the initial settings for a map view: a compass switch, a starting camera position, a
 * zoom-button switch and four gesture switches for drag, zoom, rotate and tilt. Options come from
 * three paths: the chained setters, createFromAttributes reading the MapView styleable attributes
 * of a layout, or the Parcel constructor rebuilding an instance that writeToParcel wrote. Getters
 * return the stored values unchanged, and nothing is validated.
 */
package com.huawei.gaia.map.base.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.huawei.gaia.map.base.R;

public class GaiaMapOptions implements Parcelable {

    /**
     * 是否开启指南针
     */
    private boolean compassEnabled;

    /**
     * 地图状态
     */
    private CameraPosition cameraPosition;

    /**
     * 是否开启地图缩放按钮
     */
    private boolean zoomControlsEnabled;

    /**
     * 是否开启手势功能 : 拖动
     */
    private boolean scrollGesturesEnabled;

    /**
     * 是否开启手势功能 : 缩放
     */
    private boolean zoomGesturesEnabled;

    /**
     * 是否开启手势功能 : 旋转
     */
    private boolean rotateGesturesEnabled;

    /**
     * 是否开启手势功能 : 倾斜
     */
    private boolean tiltGesturesEnabled;

    /**
     * A new instance has every switch false and no camera position.
     */
    public GaiaMapOptions() {
    }

    /**
     * Reads the seven values in the same order writeToParcel writes them. The camera position
     * comes second, between the compass byte and the zoom-control byte, and it is rebuilt through
     * CameraPosition's class loader and CREATOR.
     */
    public GaiaMapOptions(Parcel in) {
        compassEnabled = in.readByte() == 1;
        cameraPosition = in.readParcelable(CameraPosition.class.getClassLoader());
        zoomControlsEnabled = in.readByte() == 1;
        scrollGesturesEnabled = in.readByte() == 1;
        zoomGesturesEnabled = in.readByte() == 1;
        rotateGesturesEnabled = in.readByte() == 1;
        tiltGesturesEnabled = in.readByte() == 1;
    }

    public static final Creator<GaiaMapOptions> CREATOR = new Creator<GaiaMapOptions>() {
        @Override
        public GaiaMapOptions createFromParcel(Parcel in) {
            return new GaiaMapOptions(in);
        }

        @Override
        public GaiaMapOptions[] newArray(int size) {
            return new GaiaMapOptions[size];
        }
    };

    /**
     * Returns null when attrs is null, so callers must handle a missing options object. Only
     * attributes actually present in the layout are copied. A switch whose attribute is absent
     * keeps its field default of false, even where the getBoolean default below is true. The
     * camera position is never read here and stays null.
     */
    public static GaiaMapOptions createFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return null;
        }
        // Resources.obtainAttributes resolves only the given attribute set against
        // R.styleable.MapView, without any theme or style lookup.
        TypedArray typedArray = context.getResources().obtainAttributes(attrs, R.styleable.MapView);
        GaiaMapOptions options = new GaiaMapOptions();
        if (typedArray.hasValue(R.styleable.MapView_uiCompass)) {
            options.setCompassEnabled(typedArray.getBoolean(R.styleable.MapView_uiCompass, false));
        }
        if (typedArray.hasValue(R.styleable.MapView_uiRotateGestures)) {
            options.setRotateGesturesEnabled(typedArray.getBoolean(R.styleable.MapView_uiRotateGestures, true));
        }
        if (typedArray.hasValue(R.styleable.MapView_uiScrollGestures)) {
            options.setScrollGesturesEnabled(typedArray.getBoolean(R.styleable.MapView_uiScrollGestures, true));
        }
        if (typedArray.hasValue(R.styleable.MapView_uiZoomControls)) {
            options.setZoomControlsEnabled(typedArray.getBoolean(R.styleable.MapView_uiZoomControls, false));
        }
        if (typedArray.hasValue(R.styleable.MapView_uiZoomGestures)) {
            options.setZoomGesturesEnabled(typedArray.getBoolean(R.styleable.MapView_uiZoomGestures, true));
        }
        if (typedArray.hasValue(R.styleable.MapView_uiTiltGestures)) {
            options.setTiltGesturesEnabled(typedArray.getBoolean(R.styleable.MapView_uiTiltGestures, true));
        }
        // The TypedArray must be recycled after the last read and must not be touched afterwards.
        // If this step is skipped, the array is not returned to the pool that the framework
        // reuses.
        typedArray.recycle();
        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    /**
     * Setters store the value and return this, so options can be chained, for example new
     * GaiaMapOptions().setCompassEnabled(true).setZoomGesturesEnabled(true).
     */
    public GaiaMapOptions setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
        return this;
    }

    public GaiaMapOptions setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
        return this;
    }

    public GaiaMapOptions setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.rotateGesturesEnabled = rotateGesturesEnabled;
        return this;
    }

    public GaiaMapOptions setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        this.scrollGesturesEnabled = scrollGesturesEnabled;
        return this;
    }

    public GaiaMapOptions setTiltGesturesEnabled(boolean tiltGesturesEnabled) {
        this.tiltGesturesEnabled = tiltGesturesEnabled;
        return this;
    }

    public GaiaMapOptions setZoomControlsEnabled(boolean zoomControlsEnabled) {
        this.zoomControlsEnabled = zoomControlsEnabled;
        return this;
    }

    public GaiaMapOptions setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
        this.zoomGesturesEnabled = zoomGesturesEnabled;
        return this;
    }

    @Override
    public String toString() {
        return "GaiaMapOptions{" +
                "compassEnabled=" + compassEnabled +
                ", cameraPosition=" + cameraPosition +
                ", zoomControlsEnabled=" + zoomControlsEnabled +
                ", scrollGesturesEnabled=" + scrollGesturesEnabled +
                ", zoomGesturesEnabled=" + zoomGesturesEnabled +
                ", rotateGesturesEnabled=" + rotateGesturesEnabled +
                ", tiltGesturesEnabled=" + tiltGesturesEnabled +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as a byte, 1 or 0, and read back by comparing with 1. The order
        // here must stay the read order of the Parcel constructor.
        dest.writeByte((byte) (compassEnabled ? 1 : 0));
        // A null camera position is written as a null Parcelable and comes back as null.
        dest.writeParcelable(cameraPosition, flags);
        dest.writeByte((byte) (zoomControlsEnabled ? 1 : 0));
        dest.writeByte((byte) (scrollGesturesEnabled ? 1 : 0));
        dest.writeByte((byte) (zoomGesturesEnabled ? 1 : 0));
        dest.writeByte((byte) (rotateGesturesEnabled ? 1 : 0));
        dest.writeByte((byte) (tiltGesturesEnabled ? 1 : 0));
    }
}
