package com.huawei.cbg.phoenix.location;

/**
 * What a location request asks for: coordinate type (empty for the provider's), timeout and
 * repeat interval in ms (0 or less for the provider's), location mode, and whether to resolve the
 * address.
 */
public class PhxLocationOption {
    private String coorType;

    private int timeout;

    private int scanSpan;

    private int locationMode;

    private boolean needAddress;

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(int locationMode) {
        this.locationMode = locationMode;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
