/*
 * Collects a location and optional settings and serialises them with Gson into the JSON string
 * returned by getRequest. Each chained setter returns this, so all options can be set in one
 * expression before getRequest is called. Options left unset stay null and Gson leaves them out of
 * the output.
 */
package com.huawei.gaia.map.network.param;

import android.content.Context;

import com.google.gson.Gson;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.util.SDKUtils;

import com.google.gson.annotations.SerializedName;

public class GeocodeRequestParam implements RequestParam<String> {

    @SerializedName("mapid")
    private final String mapId = SDKUtils.getMapId();

    @SerializedName("location")
    private final String location;

    @SerializedName("radius")
    private Integer radius;

    /**
     * A primitive, so it is always serialised, as false unless extensionsTown(true) was called.
     */
    @SerializedName("extensions_town")
    private boolean extensionsTown;

    @SerializedName("pois")
    private Integer pois;

    @SerializedName("language")
    private String language;

    /**
     * GeocodeRequestParam构造方法
     *
     * @param context 上下文
     * @param latLng  经纬度
     * @deprecated 建议函数请使用，{@link #GeocodeRequestParam(LatLng)}
     */
    @Deprecated
    public GeocodeRequestParam(Context context, LatLng latLng) {
        this(latLng);
    }

    /**
     * GeocodeRequestParam构造方法
     *
     * @param latLng 经纬度
     */
    public GeocodeRequestParam(LatLng latLng) {
        // Latitude comes first: latitude 39.9 and longitude 116.4 give "39.9,116.4". A null latLng
        // throws here.
        location = latLng.getLatitude() + "," + latLng.getLongitude();
    }

    @Override
    public String getRequest() {
        return new Gson().toJson(this);
    }

    /**
     * 是否需要乡镇级别信息
     *
     * @param extensionsTown true，返回，false，不返回
     * @return GeocodeRequestParam
     */
    public GeocodeRequestParam extensionsTown(boolean extensionsTown) {
        this.extensionsTown = extensionsTown;
        return this;
    }

    /**
     * 是否需要返回POI
     *
     * @param hasPois true，返回，false，不返回
     * @return GeocodeRequestParam
     */
    public GeocodeRequestParam hasPois(boolean hasPois) {
        // Stored as a number, so true is sent as 1 and false as 0. If this method is never called,
        // the field stays null and no "pois" key appears.
        pois = hasPois ? 1 : 0;
        return this;
    }

    /**
     * language 地址返回语言
     *
     * @param language 语言
     * @return GeocodeRequestParam
     */
    public GeocodeRequestParam language(String language) {
        this.language = language;
        return this;
    }

    /**
     * 该poi周边poi的范围
     *
     * @param radius 半径
     * @return GeocodeRequestParam
     */
    public GeocodeRequestParam radius(int radius) {
        this.radius = radius;
        return this;
    }
}
