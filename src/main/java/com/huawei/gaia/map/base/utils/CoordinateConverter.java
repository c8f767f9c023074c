/*
 * Converts points and bounds between the coordinate types named wgs84, gcj02 and bd09. The public
 * convert overloads reduce their input to a LatLng plus a source and target type. The
 * three-argument LatLng convert then counts the call in Statistics, validates it and dispatches to
 * one pairwise formula, chaining wgs84 and bd09 through gcj02. The wgs84/gcj02 formulas shift a
 * point only when DomesticHelper reports it inside China. DomesticHelper calls back into convert
 * with a null source type, which passes the point through unchanged, so that check does not
 * trigger another shift.
 */
package com.huawei.gaia.map.base.utils;

import android.text.TextUtils;

import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标转换
 */
public class CoordinateConverter {
    /**
     * Multiplier on degree values inside the sine and cosine perturbations of the two BD-09
     * formulas only.
     */
    private static final double X_PI = 52.35987755982988;
    /**
     * Used to turn degrees into radians (latitude / 180.0 * PI) and inside the sine terms of the
     * transform polynomials.
     */
    private static final double PI = 3.141592653589793;
    /**
     * With EE, turns the raw polynomial offsets into degree offsets: A appears in the longitude
     * denominator, and through A_ONE_MINUS_EE in the latitude one.
     */
    private static final double A = 6.378245E06;
    private static final double EE = 0.006693421622965943;
    /**
     * A * (1 - EE)
     */
    private static final double A_ONE_MINUS_EE = 6.335552717000426E06;

    /**
     * Private: all members are static.
     */
    private CoordinateConverter() {
    }

    /**
     * A conversion runs only for a non-null point whose two type names are both non-empty and
     * differ ignoring case; "GCJ02" to "gcj02" therefore returns the input untouched.
     */
    private static boolean isValidConversion(LatLng latLng, String sourceType, String targetType) {
        return latLng != null
                && !TextUtils.isEmpty(sourceType)
                && !TextUtils.isEmpty(targetType)
                && !sourceType.equalsIgnoreCase(targetType);
    }

    /**
     * 百度坐标系 (BD-09) 与 国测局坐标系（GCJ-02）的坐标转换
     *
     * @param latitude - 纬度
     * @param longitude - 经度
     * @return 经度 - longitude，纬度 - latitude转gcj02
     */
    public static LatLng bd09ToGcj02(final double latitude, final double longitude) {
        // Reverses gcj02ToBd09's steps: the fixed 0.0065/0.006 shift comes off first, then the
        // polar perturbation is applied with opposite signs. Trace: gcj02 (0, 0) becomes bd09
        // (0.006, 0.0065) there; here x = y = 0, z = 0, so the result is (0, 0) again. No
        // inside-China check is made.
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gcLng = z * Math.cos(theta);
        double gcLat = z * Math.sin(theta);
        return new LatLng(gcLat, gcLng, "gcj02");
    }

    /**
     * 将LatLngBounds由指定坐标系转换到目标坐标系
     *
     * @param latLngBounds - 百度坐标系或者国测局坐标系坐标
     * @param targetType - 目标类型 bd9或者gcj02
     * @return - 目标坐标系的latlng
     */
    public static LatLngBounds convert(final LatLngBounds latLngBounds, final String targetType) {
        // Bounds missing either corner, or an empty target, come back as the same object.
        if (latLngBounds == null || latLngBounds.getNortheast() == null
                || latLngBounds.getSouthwest() == null || TextUtils.isEmpty(targetType)) {
            return latLngBounds;
        }
        // Each corner is converted using its own coord type, so a corner with an empty type comes
        // back unchanged while the other may be converted.
        return new LatLngBounds(
                convert(latLngBounds.getSouthwest(), latLngBounds.getSouthwest().getCoordType(), targetType),
                convert(latLngBounds.getNortheast(), latLngBounds.getNortheast().getCoordType(), targetType));
    }

    /**
     * 国测局坐标系（GCJ-02） 与 百度坐标系 (BD-09) 坐标转换
     *
     * @param latitude - 纬度
     * @param longitude - 经度
     * @return 经度 - longitude，纬度 - latitude转bd09
     */
    public static LatLng gcj02ToBd09(final double latitude, final double longitude) {
        // Perturbs the point in polar form, then adds the fixed shift; no inside-China check is
        // made.
        double x = longitude;
        double y = latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new LatLng(bdLat, bdLng, "bd09");
    }

    /**
     * 国测局坐标系（GCJ-02） 与 国际标准坐标系（WGS-84）之间的坐标转换
     *
     * @param latitude GCJ-02纬度
     * @param longitude GCJ-02经度
     * @return 经度：longitude wgs84经度，纬度：latitude wgs84纬度
     */
    public static LatLng gcj02ToWgs84(final double latitude, final double longitude) {
        // Treats the gcj02 point as if it were wgs84, finds where the forward shift would move it,
        // and steps the same distance back: result = 2 * input - offset. Outside China the offset
        // is the input itself, e.g. longitude 100 gives 2 * 100 - 100 = 100; the result is still
        // tagged wgs84.
        LatLng offset = gcj02Offset(latitude, longitude);
        double lng = longitude * 2 - offset.getLongitude();
        double lat = latitude * 2 - offset.getLatitude();
        return new LatLng(lat, lng, "wgs84");
    }

    /**
     * 该点是否在国外
     *
     * @param latLng - LatLng
     * @return isOutOfChina - true:不在国内; false：在国内
     */
    public static boolean isOutOfChina(LatLng latLng) {
        // A null point yields false. The point's own coord type is passed on for the test.
        return latLng != null && isOutOfChina(latLng.getLatitude(), latLng.getLongitude(), latLng.getCoordType());
    }

    /**
     * 国测局坐标系（GCJ-02） 与 存储坐标系（WGS-84、GPS坐标）之间的坐标转换
     *
     * @param latitude WGS-84纬度
     * @param longitude WGS-84经度
     * @return 经度：longitude GCJ-02经度，纬度：latitude GCJ-02纬度
     */
    public static LatLng wgs84ToGcj02(final double latitude, final double longitude) {
        // A null coord type makes DomesticHelper's conversion a pass-through, so the raw values
        // are tested. A point outside China is returned unshifted and tagged wgs84, not gcj02.
        if (DomesticHelper.isOutOfChina(latitude, longitude, null)) {
            return new LatLng(latitude, longitude, "wgs84");
        }
        // The polynomials take offsets from longitude 105 and latitude 35, longitude first; an
        // input of latitude 35, longitude 105 passes (0, 0).
        double dLat = transformLatitude(longitude - 105.0, latitude - 35.0);
        double dLng = transformLongitude(longitude - 105.0, latitude - 35.0);
        double radLat = latitude / 180.0 * PI;
        double magic = Math.sin(radLat);
        // magic = 1 - EE * sin²(latitude); at latitude 0 both magic and sqrtMagic are 1.
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // At latitude 0 the denominators reduce to A_ONE_MINUS_EE * PI and A * PI. Away from the
        // equator the cos(radLat) factor shrinks the longitude denominator, so the same raw offset
        // becomes more degrees of longitude.
        dLat = (dLat * 180.0) / (A_ONE_MINUS_EE / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        double lat = latitude + dLat;
        double lng = longitude + dLng;
        return new LatLng(lat, lng, "gcj02");
    }

    /**
     * Same steps as wgs84ToGcj02, but the result uses the two-argument LatLng constructor. Outside
     * China it returns the input position, so gcj02ToWgs84 ends with no shift.
     */
    private static LatLng gcj02Offset(final double latitude, final double longitude) {
        if (DomesticHelper.isOutOfChina(latitude, longitude, null)) {
            return new LatLng(latitude, longitude);
        }
        double dLat = transformLatitude(longitude - 105.0, latitude - 35.0);
        double dLng = transformLongitude(longitude - 105.0, latitude - 35.0);
        double radLat = latitude / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / (A_ONE_MINUS_EE / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new LatLng(latitude + dLat, longitude + dLng);
    }

    /**
     * Returns true if the given location lies outside of mainland China.
     *
     * @param latitude latitude of the location to check for.
     * @param longitude longitude of the location to check for.
     * @param coordType coordinate type of the location
     * @return whether the location is outside of mainland China
     */
    public static boolean isOutOfChina(final double latitude, final double longitude, final String coordType) {
        // DomesticHelper first converts the point to gcj02 using coordType, then asks its boundary
        // judge.
        return DomesticHelper.isOutOfChina(latitude, longitude, coordType);
    }

    /**
     * 将坐标从当前坐标系转换成目标坐标系
     *
     * @param latLngValue - LatLng/LatLngBounds
     * @param targetType - 目标类型 bd9或者gcj02
     * @return - 目标坐标系的值
     */
    public static <T> List<T> convert(final List<T> latLngValue, final String targetType) {
        // A null or empty list, or an empty target, returns the same list.
        if (latLngValue == null || latLngValue.isEmpty() || TextUtils.isEmpty(targetType)) {
            return latLngValue;
        }
        // The result goes into a new list; the input list is not modified.
        List<T> values = new ArrayList<>(latLngValue.size());
        for (T value : latLngValue) {
            if (value instanceof LatLngBounds) {
                LatLngBounds latLngBounds = (LatLngBounds) value;
                latLngBounds = convert(latLngBounds, targetType);
                values.add((T) latLngBounds);
            } else if (value instanceof LatLng) {
                LatLng latLng = (LatLng) value;
                latLng = convert(latLng, targetType);
                values.add((T) latLng);
            } else {
                // Any element that is neither bounds nor a point, null included, makes the call
                // return the original list and drop the conversions already done, e.g. [point,
                // "x"] gives back the input.
                return latLngValue;
            }
        }
        return values;
    }

    /**
     * 国测局坐标系（GCJ-02） 与 国际标准坐标系（WGS-84）之间的坐标转换
     *
     * @param gcj02LatLng GCJ-02经纬度
     * @return wgs84LatLng WGS-84经纬度
     */
    public static LatLng gcj02ToWgs84(LatLng gcj02LatLng) {
        // Needs a non-null point; its coord type is ignored and it is always read as gcj02.
        return gcj02ToWgs84(gcj02LatLng.getLatitude(), gcj02LatLng.getLongitude());
    }

    /**
     * 百度坐标系 (BD-09) 与 国测局坐标系（GCJ-02）的坐标转换
     *
     * @param bd09latLng - bd09LatLng
     * @return gcj02latLng
     */
    public static LatLng bd09ToGcj02(LatLng bd09latLng) {
        // Needs a non-null point; its coord type is ignored and it is read as bd09.
        return bd09ToGcj02(bd09latLng.getLatitude(), bd09latLng.getLongitude());
    }

    /**
     * 国测局坐标系（GCJ-02） 与 百度坐标系 (BD-09) 坐标转换
     *
     * @param gcj02LatLng - gcj02LatLng
     * @return bd09latLng
     */
    public static LatLng gcj02ToBd09(LatLng gcj02LatLng) {
        // Needs a non-null point; its coord type is ignored and it is read as gcj02.
        return gcj02ToBd09(gcj02LatLng.getLatitude(), gcj02LatLng.getLongitude());
    }

    /**
     * 国测局坐标系（GCJ-02） 与 存储坐标系（WGS-84） 之间的坐标转换
     *
     * @param wgsLatLng - wgsLatLng
     * @return gcj02latLng
     */
    public static LatLng wgs84ToGcj02(LatLng wgsLatLng) {
        // Needs a non-null point; its coord type is ignored and it is read as wgs84.
        return wgs84ToGcj02(wgsLatLng.getLatitude(), wgsLatLng.getLongitude());
    }

    /**
     * Parameters are longitude first, as offsets from 105/35; Math.abs keeps the square root
     * defined for negative offsets.
     */
    private static double transformLatitude(final double longitude, final double latitude) {
        double result = -100.0 + 2.0 * longitude + 3.0 * latitude + 0.2 * latitude * latitude + 0.1 * longitude
                * latitude + 0.2 * Math.sqrt(Math.abs(longitude));
        result += (20.0 * Math.sin(6.0 * longitude * PI) + 20.0 * Math.sin(2.0 * longitude * PI))
                * 2.0 / 3.0;
        result += (20.0 * Math.sin(latitude * PI) + 40.0 * Math.sin(latitude / 3.0 * PI)) * 2.0
                / 3.0;
        result += (160.0 * Math.sin(latitude / 12.0 * PI) + 320 * Math.sin(latitude * PI / 30.0))
                * 2.0 / 3.0;
        return result;
    }

    /**
     * Built like transformLatitude but starts from 300.0, and all sine terms use only the
     * longitude offset.
     */
    private static double transformLongitude(final double longitude, final double latitude) {
        double result = 300.0 + longitude + 2.0 * latitude + 0.1 * longitude * longitude + 0.1 * longitude * latitude
                + 0.1 * Math.sqrt(Math.abs(longitude));
        result += (20.0 * Math.sin(6.0 * longitude * PI) + 20.0 * Math.sin(2.0 * longitude * PI))
                * 2.0 / 3.0;
        result += (20.0 * Math.sin(longitude * PI) + 40.0 * Math.sin(longitude / 3.0 * PI)) * 2.0
                / 3.0;
        result += (150.0 * Math.sin(longitude / 12.0 * PI) + 300.0 * Math.sin(longitude / 30.0
                * PI)) * 2.0 / 3.0;
        return result;
    }

    /**
     * 坐标转换
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @param sourceType 原始地图类型
     * @param targetType 目标地图类型
     * @return {@link LatLng}
     */
    public static LatLng convert(final double latitude, final double longitude,
            final String sourceType,
            final String targetType) {
        // The new point is tagged with sourceType, so an invalid pair returns it with that tag;
        // convert(30, 120, null, "gcj02") yields (30, 120) with a null type.
        return convert(new LatLng(latitude, longitude, sourceType), sourceType, targetType);
    }

    /**
     * 将坐标从当前坐标系转换成目标坐标系
     *
     * @param latLng - LatLng
     * @param targetType - 目标类型 bd9或者gcj02
     * @return - 目标坐标系的latlng
     */
    public static LatLng convert(final LatLng latLng,
            final String targetType) {
        // The source type comes from the point itself; a point with no type comes back unchanged.
        if (latLng == null
                || TextUtils.isEmpty(latLng.getCoordType())
                || TextUtils.isEmpty(targetType)) {
            return latLng;
        }
        return convert(latLng, latLng.getCoordType(), targetType);
    }

    /**
     * 根据sourceType将坐标转成指定targetType
     *
     * @param latLng 原始坐标
     * @param sourceType 原始地图类型
     * @param targetType 目标地图类型
     * @return {@link LatLng}坐标对象
     */
    public static LatLng convert(final LatLng latLng,
            final String sourceType,
            final String targetType) {
        // The count is added before validation, so no-op calls and DomesticHelper's internal
        // region checks are counted too.
        Statistics.getInstance().add(Constants.STATISTICS_SERVICE_CONVERT);
        // The explicit sourceType wins over the point's own coord type.
        if (!isValidConversion(latLng, sourceType, targetType)) {
            return latLng;
        }
        // Only the names wgs84, gcj02 and bd09, in any case, are matched; any other name, such as
        // bd-09, reaches the final else.
        if ("wgs84".equalsIgnoreCase(sourceType)
                && "gcj02".equalsIgnoreCase(targetType)) {
            return wgs84ToGcj02(latLng);
        } else if ("wgs84".equalsIgnoreCase(sourceType)
                && "bd09".equalsIgnoreCase(targetType)) {
            // Outside China the first step leaves the point unshifted, but the bd09 shift is still
            // added.
            return gcj02ToBd09(wgs84ToGcj02(latLng));
        } else if ("gcj02".equalsIgnoreCase(sourceType)
                && "wgs84".equalsIgnoreCase(targetType)) {
            return gcj02ToWgs84(latLng);
        } else if ("gcj02".equalsIgnoreCase(sourceType)
                && "bd09".equalsIgnoreCase(targetType)) {
            return gcj02ToBd09(latLng);
        } else if ("gcj02".equalsIgnoreCase(targetType)
                && "bd09".equalsIgnoreCase(sourceType)) {
            return bd09ToGcj02(latLng);
        } else if ("wgs84".equalsIgnoreCase(targetType)
                && "bd09".equalsIgnoreCase(sourceType)) {
            // The wgs84 step shifts the point only when it lies inside China.
            return gcj02ToWgs84(bd09ToGcj02(latLng));
        } else {
            // Reached when either type is not one of the three names.
            return latLng;
        }
    }
}
