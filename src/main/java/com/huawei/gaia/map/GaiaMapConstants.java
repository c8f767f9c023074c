/*
 * Holds the broadcast action, extra key and extra value used to announce a map switch.
 */
package com.huawei.gaia.map;

/**
 * @file GaiaMapConstants.java
 * @brief 第三方地图常用常量
 */
public class GaiaMapConstants {
    /**
     * 用次广播监听地图切换
     */
    public static final String ACTION_MAP_CHANGE = "com.huawei.gaia.map.MAP_CHANGE";
    /**
     * 广播的extra的key
     */
    public static final String EXTRA_CHANGE_TYPE = "change_type";
    /**
     * 广播的extra的地图切换的值
     */
    public static final int CHANGE_TYPE_MAP_TYPE = 1;

    /**
     * Private so the constants holder cannot be instantiated.
     */
    private GaiaMapConstants() {}
}
