/*
 * Builds a JSON request body for a keyword search inside a rectangle, serialised by Gson in
 * getRequest. page_size is sent only after setPageSize has been called, because the null Integer
 * is otherwise omitted.
 */
package com.huawei.gaia.map.network.param;

import com.google.gson.Gson;
import com.huawei.gaia.map.base.model.LatLngBounds;
import com.huawei.gaia.map.util.SDKUtils;

import com.google.gson.annotations.SerializedName;

public class PoiSearchByBoundsRequestParam implements RequestParam<String> {

    @SerializedName("mapid")
    private final String mapId = SDKUtils.getMapId();

    @SerializedName("query")
    private final String query;

    @SerializedName("bounds")
    private final String bounds;

    @SerializedName("page_size")
    private Integer pageSize;

    @Override
    public String getRequest() {
        return new Gson().toJson(this);
    }

    public PoiSearchByBoundsRequestParam(String keywords, LatLngBounds rect) {
        this.query = keywords;
        // Corners are flattened as southwest latitude, southwest longitude, northeast latitude,
        // northeast longitude. For example, 39.8,116.3 and 40.0,116.5 give
        // "39.8,116.3,40.0,116.5".
        this.bounds = rect.getSouthwest().getLatitude() + "," + rect.getSouthwest().getLongitude()
                + "," + rect.getNortheast().getLatitude() + "," + rect.getNortheast().getLongitude();
    }

    public PoiSearchByBoundsRequestParam setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
