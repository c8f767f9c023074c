/*
 * Holds shared constants: the log tag, preference keys, metadata names, and the error code and
 * message used when the domestic check cannot decide.
 */
package com.huawei.gaia.map.util;

public class Constants {
    public static final String TAG = "GaiaMap-sdk";

    public static final String KEY_TYPE = "type";

    public static final String DOMESTIC = "domestic";
    public static final String OVERSEAS = "overseas";

    public static final String META_DATA_MAP_ID = "mapId";
    public static final String META_DATA_DOMESTIC_MAP_TYPE = "domesticMapType";
    public static final String META_DATA_OVERSEAS_DOMESTIC_MAP_TYPE = "overseasMapType";
    public static final String META_DATA_GET_MAP_CONFIG_INTERVAL = "getMapConfigInterval";

    /**
     * Default config interval of 60, used by SDKUtils.getGetMapConfigIntervalTime when no metadata
     * is set; the maximum below is 24 * 60 = 1440 and the minimum is 1, in the same unit.
     */
    public static final int INTERVAL_GET_MAP_CONFIG = 60;
    /**
     * 请求 map config 的最大时间间隔
     */
    public static final long MAX_INTERVAL_GET_MAP_CONFIG = 24 * 60;
    public static final long MIN_INTERVAL_GET_MAP_CONFIG = 1;

    /**
     * 是否支持切换的选项
     */
    public static final String IS_SUPPORT_SWITCH = "isSupportSwitch";
    public static final int MAX_SHAKE = 30000;

    /**
     * 最后一次计算是国内还是海外的基准时间
     */
    public static final String KEY_LAST_GET_BOUNDARY_TIME = "last_get_boundary_time";
    public static final String KEY_LAST_IS_DOMESTIC = "last_is_domestic";

    public static final String MESSAGE_NOT_JUDGE_DOMESTIC = "it isn't judges domestic.";
    /**
     * Paired with the message above in the GaiaMapException that DefaultJudgeDomestic throws when
     * the locator gives no answer.
     */
    public static final int CODE_NOT_JUDGE_DOMESTIC = 10;

    private Constants() {
    }
}
