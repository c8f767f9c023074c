package com.huawei.gaia.map.network.param;

import com.google.gson.Gson;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.util.SDKUtils;

import json.SerializedKey;

/**
 * The page size and radius stay null, and so are omitted from the JSON by Gson's default, until
 * their setters are called.
 */
public class PoiSearchByRadiusRequestParam implements RequestParam<String> {

    @SerializedKey("mapid")
    private final String mapId = SDKUtils.getMapId();

    @SerializedKey("query")
    private final String query;

    @SerializedKey("location")
    private final String location;

    @SerializedKey("page_size")
    private Integer pageSize;

    @SerializedKey("radius")
    private Integer radius;

    @Override
    public String getRequest() {
        return new Gson().toJson(this);
    }

    public PoiSearchByRadiusRequestParam(String keywords, LatLng point) {
        this.query = keywords;
        // Written as "lat,lng", for example "31.2,121.5". A null point throws
        // NullPointerException.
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
