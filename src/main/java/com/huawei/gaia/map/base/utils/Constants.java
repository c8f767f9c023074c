/*
 * Holds the library's shared constants: the log tag that AppUtils passes to Logger when a metadata
 * lookup fails, the service names recorded through Statistics (CoordinateConverter records
 * coordConvert on every three-argument LatLng conversion call), and a minimum address length. The
 * RestrictTo scope marks them for use inside the library group.
 */
package com.huawei.gaia.map.base.utils;

import androidx.annotation.RestrictTo;

/**
 * 通用常量
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class Constants {
    /**
     * 标签
     */
    public static final String TAG = "GaiaMap-Base";

    /**
     * 统计常量-坐标转换
     */
    public static final String STATISTICS_SERVICE_CONVERT = "coordConvert";
    /**
     * 统计常量-定位
     */
    public static final String STATISTICS_SERVICE_LOCATION = "locate";
    /**
     * 统计常量-我的定位
     */
    public static final String STATISTICS_SERVICE_UPDATE_MY_LOCATION = "moveCamera";
    /**
     * 统计常量-我的定位显示
     */
    public static final String STATISTICS_SERVICE_SHOW_MY_LOCATION = "showMyLocation";
    /**
     * 统计常量-地点选择器
     */
    public static final String STATISTICS_SERVICE_PICKER = "pickLocation";
    /**
     * 统计常量-地图显示
     */
    public static final String STATISTICS_SERVICE_MAP_SHOW = "loadMap";
    /**
     * 统计常量-信息窗口
     */
    public static final String STATISTICS_SERVICE_INFO_WINDOW = "infoWindow";
    /**
     * 统计常量-标记
     */
    public static final String STATISTICS_SERVICE_DRAW_MARKER = "marker";
    /**
     * 统计常量-更新标记
     */
    public static final String STATISTICS_UPDATE_MARKER = "updateMarker";
    /**
     * 统计常量-多边形
     */
    public static final String STATISTICS_SERVICE_DRAW_POLYGON = "polygon";
    /**
     * 统计常量-折线
     */
    public static final String STATISTICS_SERVICE_DRAW_POLYLINE = "polyline";
    /**
     * 统计常量-圆形
     */
    public static final String STATISTICS_SERVICE_DRAW_CIRCLE = "circle";
    /**
     * 统计常量-自定义风格
     */
    public static final String STATISTICS_CUSTOM_STYLE = "customStyle";

    /**
     * 最小地址长度
     */
    public static final int MIN_ADDRESS_LENGTH = 4;

    /**
     * Private, so the class serves only as a holder of static values and cannot be instantiated
     * from outside.
     */
    private Constants() {
    }
}
