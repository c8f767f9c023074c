/*
 * Serialises a query and a region into a JSON string through Gson whenever getRequest is called,
 * together with the map id read from SDKUtils at construction. A null query or region is left out
 * of the JSON.
 */
package com.huawei.gaia.map.network.param;

import com.google.gson.Gson;
import com.huawei.gaia.map.util.SDKUtils;

import com.google.gson.annotations.SerializedName;

public class PlaceSuggestRequestParam implements RequestParam<String> {

    @SerializedName("mapid")
    private final String mapId = SDKUtils.getMapId();

    @SerializedName("query")
    private final String query;

    @SerializedName("region")
    private final String region;

    @Override
    public String getRequest() {
        return new Gson().toJson(this);
    }

    public PlaceSuggestRequestParam(String query, String region) {
        this.query = query;
        this.region = region;
    }
}
