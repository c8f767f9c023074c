package com.huawei.gaia.map.network.param;

import com.google.gson.Gson;
import com.huawei.gaia.map.util.SDKUtils;

import json.SerializedKey;

/**
 * The Gson output of this object is the request. A null ip is left out, because Gson omits null
 * fields by default.
 */
public class IpLocationRequestParam implements RequestParam<String> {

    @SerializedKey("mapid")
    private final String mapId = SDKUtils.getMapId();

    @SerializedKey("ip")
    private final String ip;

    @Override
    public String getRequest() {
        return new Gson().toJson(this);
    }

    public IpLocationRequestParam(String ip) {
        this.ip = ip;
    }
}
