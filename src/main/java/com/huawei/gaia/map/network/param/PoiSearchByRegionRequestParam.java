/*
 * Serialises a keyword, a region and the map id into a JSON string through Gson each time
 * getRequest is called. page_size appears only after setPageSize; otherwise the null Integer is
 * omitted from the output.
 */
package com.huawei.gaia.map.network.param;

import com.google.gson.Gson;
import com.huawei.gaia.map.util.SDKUtils;

import com.google.gson.annotations.SerializedName;

public class PoiSearchByRegionRequestParam implements RequestParam<String> {

    @SerializedName("mapid")
    private final String mapId = SDKUtils.getMapId();

    @SerializedName("query")
    private final String query;

    @SerializedName("region")
    private final String region;

    @SerializedName("page_size")
    private Integer pageSize;

    @Override
    public String getRequest() {
        return new Gson().toJson(this);
    }

    public PoiSearchByRegionRequestParam(String query, String region) {
        this.query = query;
        this.region = region;
    }

    public PoiSearchByRegionRequestParam setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
