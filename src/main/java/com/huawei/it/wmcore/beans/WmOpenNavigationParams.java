package com.huawei.it.wmcore.beans;

/**
 * Where to navigate to, and in which map app (navigationType: amap, baidu, google, tencent).
 */
public class WmOpenNavigationParams {
    public String navigationType;
    private Double latitude;
    private Double longitude;
    private String coordType;
    private String name;

    public String getNavigationType() {
        return navigationType;
    }

    public void setNavigationType(String navigationType) {
        this.navigationType = navigationType;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getCoordType() {
        return coordType;
    }

    public void setCoordType(String coordType) {
        this.coordType = coordType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
