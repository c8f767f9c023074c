// Stand-in for Baidu location SDK's LocationClientOption.
package com.baidu.location;

/**
 * How a LocationClient locates.
 */
public class LocationClientOption {
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean openGps;
    boolean enableSimulateGps;
    boolean isNeedAddress;
    int scanSpan;
    boolean onceLocation;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setEnableSimulateGps(boolean enable) {
        enableSimulateGps = enable;
    }

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }

    public void setNeedNewVersionRgc(boolean need) {
        // In this stub, true here only turns address lookup on, and false never turns it off.
        isNeedAddress |= need;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOnceLocation(boolean once) {
        onceLocation = once;
    }

    /**
     * Which sources may be used.
     */
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }
}
