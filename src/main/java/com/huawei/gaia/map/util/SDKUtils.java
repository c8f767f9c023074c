/*
 * Chooses and checks map providers by the type codes that InjectManager uses: 1 Baidu, 2 Google, 3
 * AMap, 4 Huawei, 5 AMap 2D. getMapType reads a saved type from SpUtils. When none is saved or
 * that type is no longer supported, it picks a default from provider support and metadata, and
 * resolveMapType swaps it for a usable one through fallbackMapType. Each support check combines
 * InjectManager's per-type flag with an API key or version in app metadata. Other helpers guess a
 * domestic region from SIM and locale, cache the mapId, check network and location age, and
 * broadcast map changes.
 */
package com.huawei.gaia.map.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.LocaleList;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.gaia.map.InjectManager;
import com.huawei.gaia.map.MapsInitializer;
import com.huawei.gaia.map.base.utils.AppUtils;
import com.huawei.gaia.map.base.utils.Logger;

import java.util.Locale;

public class SDKUtils {
    /**
     * Cached after the first non-empty metadata read in getMapId.
     */
    private static String mapId = null;

    public static boolean hasBaiduApiKey() {
        String baiduApiKey = AppUtils.getMetaData("com.baidu.lbsapi.API_KEY", null);
        return !TextUtils.isEmpty(baiduApiKey);
    }

    public static boolean hasGoogleApiKey() {
        String googleApiKey = AppUtils.getMetaData("com.google.android.geo.API_KEY", null);
        return !TextUtils.isEmpty(googleApiKey);
    }

    /**
     * 对于华为地图, polyline 的宽度需要除以 3
     *
     * @param type  地图类型
     * @param width 原始宽度
     * @return 转换后的宽度
     */
    public static float convertPolylineWidth(int type, float width) {
        // Type 4 is the Huawei code; for example, a width of 12 becomes 4 there and stays 12 for
        // every other type.
        if (type == 4) {
            // 华为地图上需要把宽度除以3
            return width / 3;
        }
        return width;
    }

    public static float convertPolylineWidth(float width) {
        int type = MapsInitializer.getType();
        return convertPolylineWidth(type, width);
    }

    public static int getDomesticMapType(int defaultValue) {
        return AppUtils.getMetaData(Constants.META_DATA_DOMESTIC_MAP_TYPE, defaultValue);
    }

    public static int getOverseasMapType(int defaultValue) {
        return AppUtils.getMetaData(Constants.META_DATA_OVERSEAS_DOMESTIC_MAP_TYPE, defaultValue);
    }

    /**
     * Returns the type at the first index whose flag is true, or types[0] when none is, so the
     * first entry doubles as the default; flags must be at least as long as types.
     */
    public static int firstEnabledType(int[] types, boolean[] flags) {
        int size = types.length;
        for (int i = 0; i < size; i++) {
            if (flags[i]) {
                return types[i];
            }
        }
        return types[0];
    }

    /**
     * Keeps type when its provider is supported (and, for 2 and 4, its service is available);
     * otherwise it calls fallbackMapType with that provider's flag forced to false so it is not
     * picked again. Codes outside 1 to 5 pass through unchanged.
     */
    public static int resolveMapType(int type, boolean domestic, boolean google, boolean baidu, boolean amap,
                                     boolean amap2d, boolean huawei) {
        int resolveType = type;
        Logger.i(Constants.TAG, "dealType:" + resolveType);
        if (resolveType == 2) {
            if (!google || !SDKUtils.isGooglePlayServiceAvailable()) {
                resolveType = fallbackMapType(resolveType, domestic, huawei, false, baidu, amap,
                    amap2d);
            }
        } else if (resolveType == 4) {
            if (!huawei || !SDKUtils.isHuaWeiServiceAvailable()) {
                resolveType = fallbackMapType(resolveType, domestic, false, google, baidu, amap,
                    amap2d);
            }
        } else if (resolveType == 1) {
            if (!baidu) {
                resolveType = fallbackMapType(resolveType, domestic, huawei, google, false, amap, amap2d);
            }
        } else if (resolveType == 3) {
            if (!amap) {
                resolveType = fallbackMapType(resolveType, domestic, huawei, google, baidu, false, amap2d);
            }
        } else if (resolveType == 5) {
            if (!amap2d) {
                resolveType = fallbackMapType(resolveType, domestic, huawei, google, baidu, amap, false);
            }
        }
        return resolveType;
    }

    /**
     * Domestic order is 1, 3, 5, then 4 if the Huawei service is up, then 2 if Play services are
     * up, else the original type; overseas always returns 4. Example: domestic, 2 requested,
     * Google unsupported, Baidu false and AMap true gives 3.
     */
    private static int fallbackMapType(int type, boolean domestic, boolean huawei, boolean google, boolean baidu,
                                       boolean amap, boolean amap2d) {
        if (domestic) {
            if (baidu) {
                return 1;
            }
            if (amap) {
                return 3;
            }
            if (amap2d) {
                return 5;
            }
            if (huawei && SDKUtils.isHuaWeiServiceAvailable()) {
                return 4;
            }
            if (google && SDKUtils.isGooglePlayServiceAvailable()) {
                return 2;
            }
            return type;
        }
        return 4;
    }

    private SDKUtils() {
    }

    public static boolean hasAmapApiKey() {
        String amapApiKey = AppUtils.getMetaData("com.amap.api.v2.apikey", null);
        return !TextUtils.isEmpty(amapApiKey);
    }

    /**
     * Either metadata key is enough to count Huawei maps as present.
     */
    public static boolean hasHuaweiMapVersion() {
        String metaData = AppUtils.getMetaData("com.huawei.hms.map.version", null);
        String metaData1 = AppUtils.getMetaData("com.huawei.hms.version", null);
        return !TextUtils.isEmpty(metaData) || !TextUtils.isEmpty(metaData1);
    }

    /**
     * An empty SIM country counts as China, so a device without a SIM is domestic whenever the
     * locale country is CN.
     */
    public static boolean isDomesticRegion() {
        String country = getSimCountry();
        // SIM 国家码为空或包含 CN
        boolean deviceInChina = TextUtils.isEmpty(country) || country.toUpperCase(Locale.US).contains("CN");

        // 使用的地区是否是中国
        return deviceInChina && isChineseLanguage();
    }

    /**
     * Returns null when there is no telephony service; a lower-case ISO code is handled by the
     * upper-casing in isDomesticRegion.
     */
    public static String getSimCountry() {
        String countryZipCode = null;
        TelephonyManager tm = (TelephonyManager) AppUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            countryZipCode = tm.getSimCountryIso();
        }
        Logger.i(Constants.TAG, "getCountryZipCode:" + countryZipCode);
        return countryZipCode;
    }

    public static boolean isChineseLanguage() {
        // Only the country of the first default locale is checked, not its language, so zh_TW
        // gives false and en_CN gives true.
        Locale locale = LocaleList.getDefault().get(0);
        String currentCountry;
        if (locale != null) {
            currentCountry = locale.getCountry();
        } else {
            currentCountry = null;
        }
        // 是否和中国语言一致
        boolean isChinaLanguage = "CN".equalsIgnoreCase(currentCountry);
        Logger.i(Constants.TAG, "isChinaLanguage:" + isChinaLanguage);
        return isChinaLanguage;
    }

    public static int getGetMapConfigIntervalTime() {
        return AppUtils.getMetaData(Constants.META_DATA_GET_MAP_CONFIG_INTERVAL, Constants.INTERVAL_GET_MAP_CONFIG);
    }

    /**
     * An empty cached value causes a reread on every call; missing metadata throws
     * IllegalStateException.
     */
    public static String getMapId() {
        if (TextUtils.isEmpty(mapId)) {
            mapId = AppUtils.getMetaData(Constants.META_DATA_MAP_ID, null);
            if (TextUtils.isEmpty(mapId)) {
                throw new IllegalStateException("please config metaData mapId.");
            }
        }
        return mapId;
    }

    /**
     * Reads key type_domestic or type_overseas, where -1 means nothing is saved; a saved type that
     * InjectManager still supports is returned as is, without the service checks in
     * resolveMapType.
     */
    public static int getMapType(boolean domestic) {
        // 从 SP 读取
        int type = SpUtils.getInt(Constants.KEY_TYPE + "_" + (domestic ?
            Constants.DOMESTIC : Constants.OVERSEAS), -1);
        // 判断相应地图是否支持

        if (type == -1 || !InjectManager.getInstance().isSupportMap(type)) {
            boolean baidu = SDKUtils.isSupportBaiduMap();
            boolean google = SDKUtils.isSupportGoogleMap();
            boolean amap = SDKUtils.isSupportAMap();
            boolean amap2d = SDKUtils.isSupportAMap2d();
            boolean huawei = SDKUtils.isSupportMapKitMap();
            // Support for Google or AMap alone does not pass this check; at least one of Baidu,
            // Huawei or AMap 2D must be supported.
            if (!baidu && !huawei && !amap2d) {
                throw new IllegalStateException("please support a map.");
            }

            // 认为从 SP 中读取不到的
            if (type == -1) {
                // A saved but unsupported type skips this block and goes straight to
                // resolveMapType.
                if (domestic) {
                    // 国内 baidu, amap, amap2d, google, huawei
                    int defaultMapType = firstEnabledType(new int[] {
                        1,
                        3,
                        5,
                        2,
                        4
                    }, new boolean[] {
                        baidu,
                        amap,
                        amap2d,
                        google,
                        huawei
                    });
                    // Metadata overrides the computed default; for example, domestic with only
                    // Huawei supported gives default 4 unless domesticMapType is set.
                    type = getDomesticMapType(defaultMapType);

                } else {
                    // 海外 huawei, google, baidu, amap, amap2d
                    int defaultMapType = firstEnabledType(new int[] {
                        4,
                        2,
                        1,
                        3,
                        5
                    }, new boolean[] {
                        huawei,
                        google,
                        baidu,
                        amap,
                        amap2d
                    });
                    type = getOverseasMapType(defaultMapType);
                }
            }

            // The resolved type is returned but not written back to SpUtils here.
            type = SDKUtils.resolveMapType(type, domestic, google, baidu, amap, amap2d, huawei);
        }
        return type;
    }

    /**
     * 优先使用上次保存的结果，否则按 SIM 国家码和系统地区判断。
     *
     * @return 返回当前是否是国内环境。
     */
    public static boolean isDomestic() {
        boolean isDomestic;
        // A saved result, even false, wins over the SIM and locale check; nothing in this method
        // writes that key.
        if (SpUtils.contains(Constants.KEY_LAST_IS_DOMESTIC)) {
            isDomestic = SpUtils.getBoolean(Constants.KEY_LAST_IS_DOMESTIC,
                false);
            Logger.i(Constants.TAG, "last domestic:" + isDomestic);
        } else {
            isDomestic = SDKUtils.isDomesticRegion();
        }
        return isDomestic;
    }

    public static void broadcastMapChanged(int type) {
        // Sent through LocalBroadcastManager, so only receivers registered in this process get it.
        Intent intent = new Intent("com.huawei.gaia.map.MAP_CHANGE");
        intent.putExtra("change_type", type);
        LocalBroadcastManager.getInstance(AppUtils.getContext()).sendBroadcast(intent);
    }

    /**
     * Age is converted from elapsed-realtime nanoseconds to milliseconds; for example, a fix
     * 2,500,000,000 ns old is 2500 ms, valid for maxAge 3000 but not for 2000.
     */
    public static boolean isEnabledLocation(Location location, int maxAge) {
        // 定位时间距今超过 maxAge 毫秒，就失效
        return location != null && ((SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) /
            1000000 <= maxAge);
    }

    public static boolean isGooglePlayServiceAvailable() {
        // Uses the same code 2 as the Google map type, just as the Huawei check below uses 4.
        boolean isGoogleAvailable = InjectManager.getInstance().isServiceAvailable(2);
        if (!isGoogleAvailable) {
            Logger.w(Constants.TAG, "google play service isn't available.");
        }
        return isGoogleAvailable;
    }

    public static boolean isHuaWeiServiceAvailable() {
        boolean isHuaWeiAvailable = InjectManager.getInstance().isServiceAvailable(4);
        if (!isHuaWeiAvailable) {
            Logger.w(Constants.TAG, "huawei service isn't available.");
        }
        return isHuaWeiAvailable;
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable() {
        // Returns false when there is no ConnectivityManager or no active network.
        ConnectivityManager conn = (ConnectivityManager) AppUtils.getContext().getSystemService(Context
            .CONNECTIVITY_SERVICE);
        if (conn == null) {
            return false;
        }
        NetworkInfo mNetworkInfo = conn.getActiveNetworkInfo();
        return mNetworkInfo != null && mNetworkInfo.isAvailable();
    }

    /**
     * AMap and AMap 2D share one API key check and differ only in the InjectManager type they ask
     * about.
     */
    public static boolean isSupportAMap() {
        return InjectManager.getInstance().isSupportMap(3) && SDKUtils
            .hasAmapApiKey();
    }

    public static boolean isSupportAMap2d() {
        return InjectManager.getInstance().isSupportMap(5) && SDKUtils
            .hasAmapApiKey();
    }

    public static boolean isSupportBaiduMap() {
        return InjectManager.getInstance().isSupportMap(1) && SDKUtils
            .hasBaiduApiKey();
    }

    public static boolean isSupportGoogleMap() {
        return InjectManager.getInstance().isSupportMap(2) && SDKUtils
            .hasGoogleApiKey();
    }

    public static boolean isSupportMapKitMap() {
        return InjectManager.getInstance().isSupportMap(4) && SDKUtils
            .hasHuaweiMapVersion();
    }
}
