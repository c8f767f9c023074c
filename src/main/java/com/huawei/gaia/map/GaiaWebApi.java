/*
 * Exposes static entry points for geocoding, place suggestions and three kinds of POI search, each
 * passing straight through to the GaiaNetworkRequest singleton. Every request method rejects a
 * null parameter object with IllegalArgumentException before any request is made, then hands over
 * param.getRequest() with the caller's callback. Cancellation goes by string tag, and cancelAll
 * cancels the five tags named after the request methods.
 */
package com.huawei.gaia.map;

import com.huawei.gaia.map.model.GeocoderResult;
import com.huawei.gaia.map.model.PlaceSuggest;
import com.huawei.gaia.map.model.PoiSearchResult;
import com.huawei.gaia.map.network.GaiaNetworkRequest;
import com.huawei.gaia.map.network.NetworkRequest;
import com.huawei.gaia.map.network.param.GeocodeRequestParam;
import com.huawei.gaia.map.network.param.PlaceSuggestRequestParam;
import com.huawei.gaia.map.network.param.PoiSearchByBoundsRequestParam;
import com.huawei.gaia.map.network.param.PoiSearchByRadiusRequestParam;
import com.huawei.gaia.map.network.param.PoiSearchByRegionRequestParam;

import java.util.List;

/**
 * 网络数据请求接口
 *
 */
public class GaiaWebApi {
    /**
     * Private so the class is used only through its static methods.
     */
    private GaiaWebApi() {
    }

    /**
     * 取消所有的请求
     */
    public static void cancelAll() {
        // Only these five tags are cancelled; a request under any other tag is not touched by
        // cancelAll.
        cancel("geocodeLocation");
        cancel("placeSuggest");
        cancel("poiSearchByRadius");
        cancel("poiSearchByRegion");
        cancel("poiSearchByBounds");
    }

    /**
     * tag取消请求
     *
     * @param tag 请求的tag
     */
    public static void cancel(String tag) {
        // Cancelling is delegated entirely; what happens for an unknown or finished tag depends on
        // GaiaNetworkRequest.
        GaiaNetworkRequest.getInstance().cancel(tag);
    }

    /**
     * 地址逆编码
     *
     * @param param    请求参数
     * @param callback 结果回调
     */
    public static void geocodeLocation(GeocodeRequestParam param, NetworkRequest.Callback<GeocoderResult> callback) {
        if (param == null) {
            throw new IllegalArgumentException("geocodeLocation param is null.");
        }
        // Only the param object is checked here; the callback is passed on as given, including
        // null.
        GaiaNetworkRequest.getInstance().geocodeLocation(param.getRequest(), callback);
    }

    /**
     * 地址联想
     *
     * @param param    请求参数
     * @param callback 结果回调
     */
    public static void placeSuggest(PlaceSuggestRequestParam param, NetworkRequest.Callback<List<PlaceSuggest>> callback) {
        if (param == null) {
            throw new IllegalArgumentException("placeSuggest param is null.");
        }
        GaiaNetworkRequest.getInstance().placeSuggest(param.getRequest(), callback);
    }

    /**
     * 按照给定范围poi搜索
     *
     * @param param    请求参数
     * @param callback 结果回调
     */
    public static void poiSearchByBounds(PoiSearchByBoundsRequestParam param, NetworkRequest.Callback<List<PoiSearchResult>> callback) {
        if (param == null) {
            throw new IllegalArgumentException("poiSearchByBounds param is null.");
        }
        GaiaNetworkRequest.getInstance().poiSearchByBounds(param.getRequest(), callback);
    }

    /**
     * 按照指定半径搜索
     *
     * @param param    请求参数
     * @param callback 结果回调
     */
    public static void poiSearchByRadius(PoiSearchByRadiusRequestParam param, NetworkRequest.Callback<List<PoiSearchResult>> callback) {
        if (param == null) {
            throw new IllegalArgumentException("poiSearchByRadius param is null.");
        }
        GaiaNetworkRequest.getInstance().poiSearchByRadius(param.getRequest(), callback);
    }

    /**
     * 按照指定区域搜索
     *
     * @param param    请求参数
     * @param callback 结果回调
     */
    public static void poiSearchByRegion(PoiSearchByRegionRequestParam param, NetworkRequest.Callback<List<PoiSearchResult>> callback) {
        if (param == null) {
            throw new IllegalArgumentException("poiSearchByRegion param is null.");
        }
        GaiaNetworkRequest.getInstance().poiSearchByRegion(param.getRequest(), callback);
    }
}
