/*
 * Holds the fixed version strings of the SDK and derives engine library names and one combined
 * description from them.
 */
package com.baidu.mapcom;

/**
 * 此类封装了版本信息查询接口
 */
public class VersionInfo {

    public final static String VERSION_MANUFACTURER = "examplevendor";

    /**
     * API版本信息
     */
    public final static String VERSION_INFO = "4.2.0";

    /**
     * APP版本信息
     */
    public final static String VERSION_APP = "10.21.0";
    /**
     * 引擎版本信息
     */
    public final static String VERSION_ENGINE = "4_0_6";

    public final static String VERSION_MECP = "1.3.2";

    /**
     * Each name appends the engine version, so this one is BaiduMapCom_base_v4_0_6.
     */
    public final static String BASE_ENGINE_NAME = "BaiduMapCom_base_v" + VERSION_ENGINE;
    public final static String MAP_ENGINE_NAME = "BaiduMapCom_map_v" + VERSION_ENGINE;
    public final static String MECP_ENGINE_NAME = "BaiduMapCom_mecp_v" + VERSION_ENGINE;

    /**
     * Evaluates to examplevendor;sdk:4.2.0;engine:4_0_6;mecp:1.3.2; including the trailing
     * semicolon.
     */
    public final static String VERSION_DESC = "" + VERSION_MANUFACTURER + ";"
            + "sdk:" + VERSION_INFO + ";"
            + "engine:" + VERSION_ENGINE + ";"
            + "mecp:" + VERSION_MECP + ";";


    /**
     * get custom sdk version
     */
    public static String getApiVersion() {
        return VERSION_INFO;
    }

    /**
     * get custom app version
     */
    public static String getAppVersion() {
        return VERSION_APP;
    }

    public static String getBaseEngineName() {
        return BASE_ENGINE_NAME;
    }

    public static String getMapEngineName() {
        return MAP_ENGINE_NAME;
    }

    /**
     * Rebuilds the same text as VERSION_DESC from the same constants, so changing a constant
     * changes both.
     */
    public static String getVersionDesc() {
        return "" + VERSION_MANUFACTURER + ";"
                + "sdk:" + VERSION_INFO + ";"
                + "engine:" + VERSION_ENGINE + ";"
                + "mecp:" + VERSION_MECP + ";";
    }
}
