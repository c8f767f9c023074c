package com.huawei.gaia.map.base.utils;

import android.location.Location;

import androidx.annotation.RestrictTo;

import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.utils.boundary.BoundaryJudge;
import com.huawei.gaia.map.base.utils.boundary.DefaultBoundaryJudge;

/**
 * 国内相关方法
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DomesticHelper {
    private DomesticHelper() {
    }

    /**
     * One static judge shared by every caller; setBoundaryJudge replaces it for all.
     */
    static BoundaryJudge boundaryJudge = new DefaultBoundaryJudge();

    /**
     * 设置自定义国内边界判定
     *
     * @param judge -  实现国内各地区判断接口
     */
    public static void setBoundaryJudge(BoundaryJudge judge) {
        // A null judge is ignored and the current one is kept.
        if (judge != null) {
            boundaryJudge = judge;
        }
    }

    /**
     * Returns true if the given location lies outside of mainland China.
     *
     * @param latitude latitude of the location to check for.
     * @param longitude longitude of the location to check for.
     * @param coordType coordinate type
     * @return whether the location is outside of mainland China.
     */
    public static boolean isOutOfChina(final double latitude, final double longitude,
            final String coordType) {
        // Every check converts to GCJ-02 first, so a judge always receives GCJ-02 values. A null
        // or empty coordType skips conversion and treats the input as GCJ-02.
        LatLng latLng = CoordinateConverter.convert(latitude, longitude, coordType, "gcj02");
        double lat = latLng.getLatitude();
        double lng = latLng.getLongitude();
        return boundaryJudge.isOutOfChina(lat, lng);
    }

    /**
     * 是否在中国大陆，不包括台湾，澳门，香港
     *
     * @param location location
     * @return 是否
     */
    public static boolean isDomestic(final Location location) {
        if (location == null) {
            return false;
        }
        // A Location is taken as WGS-84.
        return isDomestic(location.getLatitude(), location.getLongitude(), "wgs84");
    }

    /**
     * 是否在中国大陆，不包括台湾，澳门，香港
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @param coordType 坐标系
     * @return 是否
     */
    public static boolean isDomestic(double latitude, double longitude, String coordType) {
        LatLng latLng = CoordinateConverter.convert(latitude, longitude, coordType, "gcj02");
        double lat = latLng.getLatitude();
        double lng = latLng.getLongitude();
        // Mainland means inside China and outside Hong Kong, Macau and Taiwan. All four use the
        // same converted point.
        return boundaryJudge.isChina(lat, lng)
                && !boundaryJudge.isHk(lat, lng)
                && !boundaryJudge.isMo(lat, lng)
                && !boundaryJudge.isTw(lat, lng);
    }

    /**
     * 是否在中国范围内
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @param coordType 坐标系
     * @return 是否
     */
    public static boolean isChina(double latitude, double longitude, String coordType) {
        LatLng latLng = CoordinateConverter.convert(latitude, longitude, coordType, "gcj02");
        return boundaryJudge.isChina(latLng.getLatitude(), latLng.getLongitude());
    }

    /**
     * 是否在香港地区
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @param coordType 坐标系
     * @return 是否
     */
    public static boolean isHk(double latitude, double longitude, String coordType) {
        LatLng latLng = CoordinateConverter.convert(latitude, longitude, coordType, "gcj02");
        return boundaryJudge.isHk(latLng.getLatitude(), latLng.getLongitude());
    }

    /**
     * 是否在台湾地区
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @param coordType 坐标系
     * @return 是否
     */
    public static boolean isTw(double latitude, double longitude, String coordType) {
        LatLng latLng = CoordinateConverter.convert(latitude, longitude, coordType, "gcj02");
        return boundaryJudge.isTw(latLng.getLatitude(), latLng.getLongitude());
    }

    /**
     * 是否在澳门地区
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @param coordType 坐标系
     * @return 是否
     */
    public static boolean isMo(double latitude, double longitude, String coordType) {
        LatLng latLng = CoordinateConverter.convert(latitude, longitude, coordType, "gcj02");
        return boundaryJudge.isMo(latLng.getLatitude(), latLng.getLongitude());
    }

    /**
     * 加载判断边界的数据
     */
    public static void load() {
        // load, isLoad and fetch reach whichever judge is current. After setBoundaryJudge, the
        // state reported is the new judge's.
        boundaryJudge.load();
    }

    /**
     * 判断边界的数据的加载状态
     *
     * @return 边界判定器返回的加载状态
     */
    public static boolean isLoad() {
        return boundaryJudge.isLoad();
    }

    /**
     * fetch data for country judge
     */
    public static void fetch() {
        boundaryJudge.fetch();
    }
}
