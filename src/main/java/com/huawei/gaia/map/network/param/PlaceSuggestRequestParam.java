package com.huawei.gaia.map.network.param;

import com.google.gson.Gson;
import com.huawei.gaia.map.util.SDKUtils;

import json.SerializedKey;

/**
 * Query and region are passed as given. Gson omits a null field by default, so a null region is
 * left out of the JSON.
 */
public class PlaceSuggestRequestParam implements RequestParam<String> {

    @SerializedKey("mapid")
    private final String mapId = SDKUtils.getMapId();

    @SerializedKey("query")
    private final String query;

    @SerializedKey("region")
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
