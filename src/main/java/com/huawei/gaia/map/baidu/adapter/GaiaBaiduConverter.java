/*
 * Translates the platform-neutral map models (points, markers, circles, polylines, polygons,
 * camera position, bounds and map options) into the matching Baidu map SDK objects. Each
 * coordinate passes through toBaiduLatLng, which first reprojects the point into the coordinate
 * type that LocationConfiguration picks for its position. As a result, shapes, camera targets and
 * bounds all land in the same system. Each public method returns null for a null input, and the
 * overlay converters treat a z value of Integer.MIN_VALUE as not set. Icons are only unwrapped
 * here, never built: toBaiduBitmapDescriptor accepts only descriptors that wrap a Baidu
 * descriptor.
 */
package com.huawei.gaia.map.baidu.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mapcom.map.BaiduMapOptions;
import com.baidu.mapcom.map.BitmapDescriptor;
import com.baidu.mapcom.map.MapStatus;
import com.baidu.mapcom.map.OverlayOptions;
import com.baidu.mapcom.map.Stroke;
import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.model.LatLngBounds;
import com.huawei.gaia.map.baidu.BitmapDescriptorFactory;
import com.huawei.gaia.map.baidu.R;
import com.huawei.gaia.map.baidu.location.LocationConfiguration;
import com.huawei.gaia.map.base.model.CameraPosition;
import com.huawei.gaia.map.base.model.CircleOptions;
import com.huawei.gaia.map.base.model.GaiaMapOptions;
import com.huawei.gaia.map.base.model.MarkerOptions;
import com.huawei.gaia.map.base.model.PolygonOptions;
import com.huawei.gaia.map.base.model.PolylineOptions;
import com.huawei.gaia.map.base.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图对象转换工具类
 */
public final class GaiaBaiduConverter {
    /**
     * The target type comes from LocationConfiguration: wgs84 when DomesticHelper places the point
     * outside China, gcj02 otherwise. Only latitude and longitude are carried into the Baidu
     * LatLng.
     */
    public static LatLng toBaiduLatLng(com.huawei.gaia.map.base.model.LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        latLng = CoordinateConverter.convert(latLng, latLng.getCoordType(),
                LocationConfiguration.getInstance().getCoordinateType(latLng.getLatitude(), latLng.getLongitude(),
                latLng.getCoordType()));
        return new LatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    /**
     * Builds a Baidu marker option, copying optional fields only when the Gaia model marks them as
     * set. A marker without an icon gets the ic_marker drawable, and a missing position leaves the
     * Baidu position unset.
     */
    public static OverlayOptions toBaiduMarkerOptions(MarkerOptions markerOptions) {
        if (markerOptions == null) {
            return null;
        }
        com.baidu.mapcom.map.MarkerOptions baiduMarkerOptions = new com.baidu.mapcom.map.MarkerOptions();
        baiduMarkerOptions.alpha(markerOptions.getAlpha());
        if (markerOptions.getIcon() != null) {
            baiduMarkerOptions.icon(toBaiduBitmapDescriptor(markerOptions.getIcon()));
        } else {
            // Default icon path; toBaiduBitmapDescriptor still returns null unless the factory
            // result wraps a Baidu descriptor.
            baiduMarkerOptions
                    .icon(toBaiduBitmapDescriptor(
                            BitmapDescriptorFactory.getInstance().fromResource(R.drawable.ic_marker)));
        }
        if (markerOptions.getPosition() != null) {
            baiduMarkerOptions.position(toBaiduLatLng(markerOptions.getPosition()));
        }
        baiduMarkerOptions.visible(markerOptions.isVisible());
        // The title travels as a Bundle under the key "title" in the marker's extra info, and is
        // skipped when null or empty.
        if (!TextUtils.isEmpty(markerOptions.getTitle())) {
            Bundle bundle = new Bundle();
            bundle.putString("title", markerOptions.getTitle());
            baiduMarkerOptions.extraInfo(bundle);
        }
        // Integer.MIN_VALUE means no z was given, so Baidu's own z-index is kept.
        if (markerOptions.getZ() != Integer.MIN_VALUE) {
            baiduMarkerOptions.zIndex(markerOptions.getZ());
        }
        baiduMarkerOptions.flat(markerOptions.isFlat());
        // Anchor is applied only when both U and V are real numbers; NaN in either keeps Baidu's
        // default anchor.
        if (!Float.isNaN(markerOptions.getAnchorU()) && !Float.isNaN(markerOptions.getAnchorV())) {
            baiduMarkerOptions.anchor(markerOptions.getAnchorU(), markerOptions.getAnchorV());
        }
        // The rotation sign is inverted between the two models: a Gaia rotate of 30 becomes -30
        // for Baidu.
        baiduMarkerOptions.rotate(-markerOptions.getRotate());
        return baiduMarkerOptions;
    }

    /**
     * Radius is rounded to whole units (12.5 becomes 13) and stroke width to an int (2.4 becomes
     * 2). A null center passes through toBaiduLatLng as null.
     */
    public static OverlayOptions toBaiduCircleOptions(CircleOptions circleOptions) {
        if (circleOptions == null) {
            return null;
        }
        com.baidu.mapcom.map.CircleOptions baiduCircleOptions = new com.baidu.mapcom.map.CircleOptions()
                .center(toBaiduLatLng(circleOptions.getCenter())).fillColor(circleOptions.getFillColor())
                .radius((int) Math.round(circleOptions.getRadius()))
                .stroke(new Stroke(Math.round(circleOptions.getStrokeWidth()), circleOptions.getStrokeColor()));
        if (circleOptions.getZ() != Integer.MIN_VALUE) {
            baiduCircleOptions.zIndex(circleOptions.getZ());
        }
        return baiduCircleOptions;
    }

    /**
     * Width is rounded (3.6 becomes 4), and the points are converted one by one, so a null point
     * list stays null.
     */
    public static OverlayOptions toBaiduPolylineOptions(PolylineOptions polylineOptions) {
        if (polylineOptions == null) {
            return null;
        }
        com.baidu.mapcom.map.PolylineOptions baiduPolylineOptions = new com.baidu.mapcom.map.PolylineOptions()
                .color(polylineOptions.getColor()).width(Math.round(polylineOptions.getWidth()))
                .points(toBaiduLatLngList(polylineOptions.getPoints()));
        if (polylineOptions.getZ() != Integer.MIN_VALUE) {
            baiduPolylineOptions.zIndex(polylineOptions.getZ());
        }
        return baiduPolylineOptions;
    }

    /**
     * Stroke width is rounded to an int and combined with the stroke color into one Baidu Stroke;
     * points go through toBaiduLatLngList.
     */
    public static OverlayOptions toBaiduPolygonOptions(PolygonOptions polygonOptions) {
        if (polygonOptions == null) {
            return null;
        }
        com.baidu.mapcom.map.PolygonOptions baiduPolygonOptions = new com.baidu.mapcom.map.PolygonOptions()
                .points(toBaiduLatLngList(polygonOptions.getPoints()))
                .stroke(new Stroke(Math.round(polygonOptions.getStrokeWidth()), polygonOptions.getStrokeColor()))
                .fillColor(polygonOptions.getFillColor());
        if (polygonOptions.getZ() != Integer.MIN_VALUE) {
            baiduPolygonOptions.zIndex(polygonOptions.getZ());
        }
        return baiduPolygonOptions;
    }

    /**
     * Copies gesture and control flags one to one, except that the tilt gesture flag drives
     * Baidu's overlooking gestures. A null camera position yields a null map status.
     */
    public static BaiduMapOptions toBaiduMapOptions(GaiaMapOptions gaiaMapOptions) {
        if (gaiaMapOptions == null) {
            return null;
        }
        return new BaiduMapOptions().compassEnabled(gaiaMapOptions.isCompassEnabled())
                .mapStatus(toBaiduMapStatus(gaiaMapOptions.getCameraPosition()))
                .rotateGesturesEnabled(gaiaMapOptions.isRotateGesturesEnabled())
                .scrollGesturesEnabled(gaiaMapOptions.isScrollGesturesEnabled())
                .zoomControlsEnabled(gaiaMapOptions.isZoomControlsEnabled())
                .overlookingGesturesEnabled(gaiaMapOptions.isTiltGesturesEnabled())
                .zoomGesturesEnabled(gaiaMapOptions.isZoomGesturesEnabled());
    }

    /**
     * 转换核心方法，将本包定制的BitmapDescriptor还原回百度自己的对象
     */
    public static BitmapDescriptor toBaiduBitmapDescriptor(com.huawei.gaia.map.base.model.BitmapDescriptor bitmapDescriptor) {
        // Any other descriptor type, including null, yields null rather than an exception.
        if (bitmapDescriptor instanceof BaiduBitmapDescriptor) {
            return ((BaiduBitmapDescriptor) bitmapDescriptor).bitmapDescriptor;
        }
        return null;
    }

    /**
     * Only target and zoom are carried over, and the target is reprojected like every other point.
     */
    public static MapStatus toBaiduMapStatus(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            return null;
        }
        return new MapStatus.Builder().target(toBaiduLatLng(cameraPosition.getTarget()))
                .zoom(cameraPosition.getZoom()).build();
    }

    /**
     * Both corners are reprojected first and the builder then spans them, so the result is the box
     * holding both converted points.
     */
    public static LatLngBounds toBaiduLatLngBounds(com.huawei.gaia.map.base.model.LatLngBounds bounds) {
        if (bounds == null) {
            return null;
        }
        return new LatLngBounds.Builder().include(toBaiduLatLng(bounds.getNortheast()))
                .include(toBaiduLatLng(bounds.getSouthwest())).build();
    }

    /**
     * Keeps size and order; a null element becomes a null entry because toBaiduLatLng returns null
     * for it.
     */
    public static List<LatLng> toBaiduLatLngList(List<com.huawei.gaia.map.base.model.LatLng> latLngList) {
        if (latLngList == null) {
            return null;
        }
        List<LatLng> baiduLatLngList = new ArrayList<>(latLngList.size());
        for (com.huawei.gaia.map.base.model.LatLng latLng : latLngList) {
            baiduLatLngList.add(toBaiduLatLng(latLng));
        }
        return baiduLatLngList;
    }
}
