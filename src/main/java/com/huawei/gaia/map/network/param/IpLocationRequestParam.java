/*
 * Wraps an IP address and the map id into the JSON string returned by getRequest, written by Gson
 * under the "mapid" and "ip" keys.
 */
package com.huawei.gaia.map.network.param;

import com.google.gson.Gson;
import com.huawei.gaia.map.util.SDKUtils;

import com.google.gson.annotations.SerializedName;

public class IpLocationRequestParam implements RequestParam<String> {

    @SerializedName("mapid")
    private final String mapId = SDKUtils.getMapId();

    @SerializedName("ip")
    private final String ip;

    @Override
    public String getRequest() {
        return new Gson().toJson(this);
    }

    public IpLocationRequestParam(String ip) {
        this.ip = ip;
    }
}
