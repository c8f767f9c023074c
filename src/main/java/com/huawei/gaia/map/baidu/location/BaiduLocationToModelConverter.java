/*
 * Turns a Baidu location result into a GaiaLocation in a chosen coordinate type. The result
 * carries address fields, accuracy, direction, a parsed timestamp, a location type and a mock
 * flag. convert reprojects the Baidu point, then sets the mock flag from Baidu's own mock signals
 * or, failing those, from closeness to any system mock location passed in. Timestamps are parsed
 * with a per-thread formatter.
 */
package com.huawei.gaia.map.baidu.location;

import android.location.Location;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.utils.CoordinateConverter;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 转成GAIA自己定义的位置对象
 */
public final class BaiduLocationToModelConverter {
    /**
     * Parses Baidu's time text as yyyy-MM-dd HH:mm:ss in the default time zone. A null or
     * malformed time falls back to the current clock instead of failing the conversion.
     */
    private static long parseTime(String time) {
        try {
            return dateFormat.get().parse(time).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * Only GPS and network fixes map to their own types; every other Baidu type becomes
     * LOCATION_TYPE_OTHER.
     */
    private static int toLocationType(BDLocation bdLocation) {
        switch (bdLocation.getLocType()) {
            case BDLocation.TypeGpsLocation:
                return GaiaLocation.LOCATION_TYPE_GPS;
            case BDLocation.TypeNetWorkLocation:
                return GaiaLocation.LOCATION_TYPE_NETWORK;
        }
        return GaiaLocation.LOCATION_TYPE_OTHER;
    }

    private BaiduLocationToModelConverter() {
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, created on first
     * use through initialValue.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        public SimpleDateFormat createDateFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        @Override
        public SimpleDateFormat initialValue() {
            return createDateFormat();
        }
    };

    /**
     * 核心方法，本方法的作用是，提供百度坐标＋位置＋模拟情报三类参数，
     *
     * 透过这些参数，将这些信息封装成GAIA自己的内部使用对象。
     */
    public static GaiaLocation convert(BDLocation bdLocation, String coordinateType,
            List<Location> mockLocations) {
        if (bdLocation == null) {
            return null;
        }
        // 坐标类型为空时，根据当前位置决定坐标类型
        if (TextUtils.isEmpty(coordinateType)) {
            // With no requested type, the same rule as the map side applies: wgs84 outside China,
            // gcj02 inside.
            coordinateType = LocationConfiguration.getInstance().getCoordinateType(bdLocation.getLatitude(),
                    bdLocation.getLongitude(), bdLocation.getCoorType());
        }
        // The Baidu point is converted from its reported type into the output type, so it can be
        // compared with the mock locations in that same type.
        LatLng firstParatemer = CoordinateConverter.convert(bdLocation.getLatitude(), bdLocation.getLongitude(),
                bdLocation.getCoorType(), coordinateType);
        // Any positive mock probability or strategy from Baidu is enough to mark the result as
        // mock without scanning system locations.
        boolean firstDecision = bdLocation.getMockGpsProbability() > 0 || bdLocation.getMockGpsStrategy() > 0;
        // 百度判定为模拟定位，或与系统模拟位置提供器的位置重合时，视为模拟位置
        boolean secondDecision = firstDecision;
        if (!firstDecision && mockLocations != null && !mockLocations.isEmpty()) {
            for (Location mockLocation : mockLocations) {
                // System provider locations are taken as wgs84 and converted into the output type
                // before comparing.
                LatLng mockLatLng = CoordinateConverter.convert(mockLocation.getLatitude(),
                        mockLocation.getLongitude(), "wgs84", coordinateType);
                if (isSameLocation(firstParatemer, mockLatLng)) {
                    secondDecision = true;
                    break;
                }
            }
        }
        return new GaiaLocation()
                .setCoorType(coordinateType)
                // latitude：纬度
                .setLatitude(firstParatemer.getLatitude())
                // 准确 | 精准
                .setAccuracy(bdLocation.getRadius())
                // 时间
                .setTime(parseTime(bdLocation.getTime()))
                // 方向
                .setDirection(bdLocation.getDirection())
                // 地址
                .setAddress(bdLocation.getAddrStr())
                // 国家
                .setCountry(bdLocation.getCountry())
                // 省份
                .setProvince(bdLocation.getProvince())
                // 城市
                .setCity(bdLocation.getCity())
                // 地区
                .setDistrict(bdLocation.getDistrict())
                // 街道
                .setStreet(bdLocation.getStreet())
                // longitude:经度
                .setLongitude(firstParatemer.getLongitude())
                // 位置类型
                .setLocationType(toLocationType(bdLocation))
                // mock：模拟
                .setMock(secondDecision);
    }

    /**
     * Two points match when both latitude and longitude differ by at most 0.0001 degrees: 39.90000
     * matches 39.90008 but not 39.90020. A null point never matches.
     */
    private static boolean isSameLocation(LatLng point1, LatLng point2) {
        return point1 != null && point2 != null
                && Math.abs(point2.getLatitude() - point1.getLatitude()) <= 0.0001
                && Math.abs(point2.getLongitude() - point1.getLongitude()) <= 0.0001;
    }
}
