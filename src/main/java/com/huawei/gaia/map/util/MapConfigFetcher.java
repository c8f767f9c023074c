package com.huawei.gaia.map.util;

import com.huawei.gaia.map.MapsInitializer;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.model.MapConfig;
import com.huawei.gaia.map.network.GaiaNetworkRequest;
import com.huawei.gaia.map.network.NetworkRequest;

/**
 * Fetches the app's map settings from the server at most once per interval (minutes, kept within
 * 1 to 1440) and stores them where SDKUtils.getMapType reads them. When the stored type differs
 * from the type in use, a map change is broadcast.
 */
public final class MapConfigFetcher {
    private static final MapConfigFetcher INSTANCE = new MapConfigFetcher();

    private static final String KEY_LAST_GET_MAP_CONFIG_TIME = "last_get_map_config_time";

    private long intervalTime = Constants.INTERVAL_GET_MAP_CONFIG;

    private MapConfigFetcher() {
    }

    public static MapConfigFetcher getInstance() {
        return INSTANCE;
    }

    public MapConfigFetcher setIntervalTime(int minutes) {
        intervalTime = Math.max(Constants.MIN_INTERVAL_GET_MAP_CONFIG,
                Math.min(Constants.MAX_INTERVAL_GET_MAP_CONFIG, minutes));
        return this;
    }

    /**
     * Asks the server for the domestic or overseas settings unless the last fetch is newer than
     * the interval.
     */
    public void fetch(final boolean domestic) {
        final String typeKey = Constants.KEY_TYPE + "_" + (domestic ? Constants.DOMESTIC : Constants.OVERSEAS);
        long now = System.currentTimeMillis();
        long last = SpUtils.getLong(KEY_LAST_GET_MAP_CONFIG_TIME + "_" + typeKey, 0);
        if (last > 0 && now >= last && now - last < intervalTime * 60 * 1000) {
            Logger.i(Constants.TAG, "map config is fresh");
            return;
        }
        GaiaNetworkRequest.getInstance().getMapConfig(SDKUtils.getMapId(), domestic,
                new NetworkRequest.Callback<MapConfig>() {
                    @Override
                    public void onResult(Throwable e, MapConfig config) {
                        if (e != null || config == null) {
                            Logger.w(Constants.TAG, "getMapConfig failed:" + e);
                            return;
                        }
                        store(typeKey, config);
                    }
                });
    }

    private void store(String typeKey, MapConfig config) {
        SpUtils.put(KEY_LAST_GET_MAP_CONFIG_TIME + "_" + typeKey, System.currentTimeMillis());
        SpUtils.put(Constants.IS_SUPPORT_SWITCH, config.isSupportSwitch());
        if (config.getMapType() > 0) {
            SpUtils.put(typeKey, config.getMapType());
            if (config.getMapType() != MapsInitializer.getType()) {
                SDKUtils.broadcastMapChanged(config.getMapType());
            }
        }
    }
}
