/*
 * Single entry point for the map web services: each service method builds a gateway URL, a base
 * params map carrying a cookie flag and a log tag, and a target type, then hands them to one
 * shared NetworkRequest back end. The back end is picked once on first use, Phoenix first, then
 * Mcloud, then a stub that fails every request, unless one is injected with setNetworkRequest.
 * Results arrive through NetworkRequest.Callback, parsed into the model class or list each method
 * names.
 */
package com.huawei.gaia.map.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.gaia.map.base.utils.AppUtils;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.MapUtils;
import com.huawei.gaia.map.model.GeocoderResult;
import com.huawei.gaia.map.model.IpLocation;
import com.huawei.gaia.map.model.MapConfig;
import com.huawei.gaia.map.model.PlaceSuggest;
import com.huawei.gaia.map.model.PoiSearchResult;
import com.huawei.gaia.map.network.mcloud.McloudNetworkRequest;
import com.huawei.gaia.map.network.phoenix.PhoenixNetworkRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直接在底层进行服务请求包装
 */
public class GaiaNetworkRequest {

    private static final String TAG_MAP_BASE = "GaiaMap-Base";

    private boolean passUltron = true;

    /**
     * Volatile so the double-checked creation in getNetworkRequest publishes a fully built back
     * end to other threads; setNetworkRequest may overwrite it at any time.
     */
    private volatile NetworkRequest delegate;

    private String buildServiceUrl(String host, int version, String service, Integer v2, String api) {
        return buildUrl(host, version);
    }

    /**
     * Joins the app host URL, a fixed gateway path, the service host path and the version; for
     * example host "map/app" with version 1 ends in ".../EN/map/app/1".
     */
    private String buildUrl(String host, int version) {
        return AppUtils.getHostUrl() +
                "/ProxyForText/uoipGatewayMap/dispatch/secured/gaiambs/EN/" + host + "/" + version;
    }

    private GaiaNetworkRequest() {
    }

    /**
     * Holder-class idiom: the instance is created on the first call, and class loading makes that
     * thread-safe without locking.
     */
    public static GaiaNetworkRequest getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 取消网络请求
     *
     * @param tag 请求Tag
     */
    public void cancel(String tag) {
        // Only forwards when a back end already exists, so cancelling never triggers back-end
        // selection.
        if (delegate != null) {
            delegate.cancel(tag);
        }
    }

    /**
     * 地理编码-坐标查地址
     *
     * @param body     aBody string
     * @param callback 回调
     */
    public void geocodeLocation(String body, NetworkRequest.Callback<GeocoderResult> callback) {
        String url = buildServiceUrl("geocoder/geocode-location", 2, "webapi/geocoder", 1, "geocode-location");
        // The "geocodeLocation" tag placed in the base params is what AbstractNetworkRequest
        // prints in its timing and result logs.
        getNetworkRequest().post(url, baseParams("geocodeLocation"), body, GeocoderResult.class, callback);
    }

    /**
     * 获取国家边界配置
     *
     * @param version  version string
     * @param callback 回调
     */
    public void getBoundary(String version, NetworkRequest.Callback<String> callback) {
        String url = buildServiceUrl("coordinate/boundary", 1, "webapi/coordinate", null, "boundary/v1");
        // Capacity 1 with load factor 1 fits the single entry without resizing; the map is then
        // serialised into a JSON body of the form {"lastStoreTime":<version>}.
        Map<String, String> params = new HashMap<>(1, 1f);
        params.put("lastStoreTime", version);
        String body = new Gson().toJson(params);
        // String.class makes ResponseParser return the result node's raw text instead of a model
        // object.
        getNetworkRequest().post(url, baseParams("getBoundary"), body, String.class, callback);
    }

    /**
     * 获取应用地图相关配置信息
     *
     * @param mapId    mapId string
     * @param domain   是否国内
     * @param callback 回调
     */
    public void getMapConfig(String mapId, boolean domain, NetworkRequest.Callback<MapConfig> callback) {
        Map<String, String> params = new HashMap<>(3, 1f);
        params.put("mapID", mapId);
        // true maps to "Domestic", false to "Overseas".
        params.put("domain", domain ? "Domestic" : "Overseas");
        String url = buildServiceUrl("map/app", 1, "map", null, "app");
        // Unlike the other services this is a GET, and mapID and domain travel in the headers
        // argument while the base map fills the params argument.
        getNetworkRequest().get(url, baseParams("getMapConfig"), params, MapConfig.class, callback);
    }

    private Map<String, String> baseParams(String tag) {
        // needCookie and tag are the keys named by HEADER_NEED_COOKIE and HEADER_TAG; getTag reads
        // the tag back for logging.
        Map<String, String> map = new HashMap<>(16, 1f);
        map.put("needCookie", "true");
        map.put("tag", tag);
        return map;
    }

    public NetworkRequest getNetworkRequest() {
        // Double-checked locking: the unsynchronised first check skips the lock once a back end
        // exists, and the second check inside stops two threads from both creating one. Phoenix
        // wins when both are supported; with neither, UnsupportedNetworkRequest makes every
        // request fail.
        if (delegate == null) {
            synchronized (GaiaNetworkRequest.class) {
                if (delegate == null) {
                    if (MapUtils.isSupportPhoenix()) {
                        delegate = new PhoenixNetworkRequest();
                    } else if (MapUtils.isSupportLark()) {
                        delegate = new McloudNetworkRequest();
                    } else {
                        delegate = new UnsupportedNetworkRequest();
                    }
                }
            }
        }
        return delegate;
    }

    /**
     * IP地理信息(国内)
     *
     * @param body     body string
     * @param callback 回调
     */
    public void ipLocation(String body, NetworkRequest.Callback<IpLocation> callback) {
        String url = buildServiceUrl("ip-location/domestic",  2, "webapi/ip-location", 1, null);
        getNetworkRequest().post(url, baseParams("ipLocation"), body, IpLocation.class, callback);
    }

    /**
     * 地点建议
     *
     * @param body     aBody string
     * @param callback 回调
     */
    public void placeSuggest(String body, NetworkRequest.Callback<List<PlaceSuggest>> callback) {
        String url = buildServiceUrl("map/place-suggest", 2, "webapi/place-suggest", 1, null);
        // TypeToken keeps the List element type, which a plain Class cannot carry, so Gson builds
        // PlaceSuggest objects rather than generic maps.
        Type type = new TypeToken<List<PlaceSuggest>>() {
        }.getType();
        getNetworkRequest().post(url, baseParams("placeSuggest"), body, type, callback);
    }

    /**
     * POI搜索(边界周边搜索)
     *
     * @param body     aBody string
     * @param callback 回调
     */
    public void poiSearchByBounds(String body, NetworkRequest.Callback<List<PoiSearchResult>> callback) {
        String url = buildServiceUrl("poi-search/by-bounds", 2, "webapi/poi-search", 1, "by-bounds");
        Type type = new TypeToken<List<PoiSearchResult>>() {
        }.getType();
        getNetworkRequest().post(url, baseParams("poiSearchByBounds"), body, type, callback);
    }

    /**
     * POI搜索(中心点周边搜索)
     *
     * @param body     aBody string
     * @param callback 回调
     */
    public void poiSearchByRadius(String body, NetworkRequest.Callback<List<PoiSearchResult>> callback) {
        String url = buildServiceUrl("poi-search/by-radius", 2, "webapi/poi-search", 1, "by-radius");
        Type type = new TypeToken<List<PoiSearchResult>>() {
        }.getType();
        getNetworkRequest().post(url, baseParams("poiSearchByRadius"), body, type, callback);
    }

    /**
     * POI搜索
     *
     * @param body     aBody string
     * @param callback 回调
     */
    public void poiSearchByRegion(String body, NetworkRequest.Callback<List<PoiSearchResult>> callback) {
        String url = buildServiceUrl("poi-search/by-region", 2, "webapi/poi-search", 1, "by-region");
        Type type = new TypeToken<List<PoiSearchResult>>() {
        }.getType();
        getNetworkRequest().post(url, baseParams("poiSearchByRegion"), body, type, callback);
    }

    /**
     * Replaces the back end directly; when set before first use, the automatic choice in
     * getNetworkRequest never runs.
     */
    public void setNetworkRequest(NetworkRequest delegate) {
        this.delegate = delegate;
    }

    public void setPassUltron(boolean passUltron) {
        Logger.d(TAG_MAP_BASE, "setPassUltron:" + passUltron);
        this.passUltron = passUltron;
    }

    public static class InstanceHolder {
        static final GaiaNetworkRequest instance = new GaiaNetworkRequest();
    }

    /**
     * Fallback back end used when neither Phoenix nor Mcloud is supported; the private constructor
     * leaves the outer class as its only creator.
     */
    public static class UnsupportedNetworkRequest extends AbstractNetworkRequest {

        private UnsupportedNetworkRequest() {
        }

        @Override
        public void getAsync(String aUrl, Map<String, String> aParams, Map<String, String> aHeaders,
                             Callback<String> callback) {
            // The callback here is the wrapper built in AbstractNetworkRequest, so the error still
            // goes through deliver and reaches the caller's callback on the UI thread.
            failUnsupported(callback);
        }

        @Override
        public String getSync(String aUrl, Map<String, String> aParams, Map<String, String> aHeaders) {
            logUnsupported();
            // Null makes parseResponse return null, so sync calls yield null rather than throwing.
            return null;
        }

        @Override
        public void postAsync(String aUrl, Map<String, String> aParams, String aBody, Callback<String> callback) {
            failUnsupported(callback);
        }

        @Override
        public String postSync(String aUrl, Map<String, String> aParams, String aBody) {
            logUnsupported();
            return null;
        }

        private void logUnsupported() {
            Logger.w(TAG_MAP_BASE,
                "please support phoenix or mcloud or custom network use SupportSetting replace.");
        }

        private void failUnsupported(Callback callback) {
            Logger.w(TAG_MAP_BASE,
                "please support phoenix or mcloud or custom network use SupportSetting replace.");
            if (callback != null) {
                callback.onResult(new WebServiceException(
                    "please support phoenix or mcloud or custom network use SupportSetting replace."), null);
            }
        }

        @Override
        public void cancel(String tag) {
            logUnsupported();
        }
    }
}
