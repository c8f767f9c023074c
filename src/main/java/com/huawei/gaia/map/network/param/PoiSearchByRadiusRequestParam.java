/*
 * Builds a JSON request body for a keyword search around one point, serialised by Gson in
 * getRequest. page_size and radius stay null, and so are left out of the output, until their
 * chained setters are called.
 */
package com.huawei.gaia.map.network.param;

import com.google.gson.Gson;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.util.SDKUtils;

import com.google.gson.annotations.SerializedName;

public class PoiSearchByRadiusRequestParam implements RequestParam<String> {

    @SerializedName("mapid")
    private final String mapId = SDKUtils.getMapId();

    @SerializedName("query")
    private final String query;

    @SerializedName("location")
    private final String location;

    @SerializedName("page_size")
    private Integer pageSize;

    @SerializedName("radius")
    private Integer radius;

    @Override
    public String getRequest() {
        return new Gson().toJson(this);
    }

    public PoiSearchByRadiusRequestParam(String keywords, LatLng point) {
        this.query = keywords;
        // Joins latitude then longitude with a comma: 31.2 and 121.5 become "31.2,121.5". A null
        // point throws NullPointerException here.
        this.location = point.getLatitude() + "," + point.getLongitude();
    }

    public PoiSearchByRadiusRequestParam setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public PoiSearchByRadiusRequestParam setRadius(int radius) {
        this.radius = radius;
        return this;
    }
}
