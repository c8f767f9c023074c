package com.huawei.gaia.map;

import android.content.Context;

import androidx.annotation.RestrictTo;

/**
 * Contract that InjectManager forwards to. getCoordinateType names the coordinate system a map
 * type needs at a point, and it is used as the conversion target, as in GaiaPlacePicker.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface Inject {

    /**
     * 判断是否支持某个地图
     *
     * @param type 目标地图
     * @return 是否支持这个地图
     */
    boolean isSupportMap(int type);

    /**
     * 初始化
     *
     * @param mapType 地图类型
     */
    void initialize(int mapType);

    /**
     * 是否位于合适的区域
     *
     * @param mapType 地图类型
     * @return 是否位于合适的区域
     */
    boolean isServiceAvailable(int mapType);

    /**
     * 初始化各地图SDK
     *
     * @param context Context 上下文
     */
    void initGaiaMap(Context context);

    /**
     * 获取坐标转换类型
     *
     * @param mapType       地图类型
     * @param latitude      纬度
     * @param longitude     经度
     * @param originType 原始坐标系
     * @return 地图需要转换的类型
     */
    String getCoordinateType(int mapType, double latitude, double longitude, String originType);

    /**
     * 获取是否同意隐私政策
     *
     * @param mapType 地图类型
     * @return 是否同意隐私政策
     */
    boolean getAgreePrivacy(int mapType);

    /**
     * 设置是否同意隐私政策
     *
     * @param context    Context 上下文
     * @param agree      是否同意隐私政策
     * @param mapType 地图类型
     */
    void setAgreePrivacy(Context context, boolean agree, int mapType);
}
