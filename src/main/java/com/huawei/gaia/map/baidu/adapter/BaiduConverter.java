/*
 * Static helpers that turn Baidu SDK values into the shared map model: camera state, markers,
 * POIs, overlays, locations, projections and coordinates. Each one returns null when its input is
 * null. Coordinates all go through toLatLng, which tags each point with the coordinate type that
 * LocationConfiguration reports for it. As a result, every converted point, list or bounds carries
 * that type.
 */
package com.huawei.gaia.map.baidu.adapter;

import com.baidu.mapcom.map.MapPoi;
import com.baidu.mapcom.map.MapStatus;
import com.baidu.mapcom.map.MyLocationData;
import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.model.LatLngBounds;
import com.huawei.gaia.map.baidu.BaiduMap;
import com.huawei.gaia.map.baidu.BaiduProjection;
import com.huawei.gaia.map.baidu.location.LocationConfiguration;
import com.huawei.gaia.map.base.Projection;
import com.huawei.gaia.map.base.model.CameraPosition;
import com.huawei.gaia.map.base.model.Circle;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.Marker;
import com.huawei.gaia.map.base.model.Poi;
import com.huawei.gaia.map.base.model.Polygon;
import com.huawei.gaia.map.base.model.Polyline;
import com.huawei.gaia.map.base.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public final class BaiduConverter {

    /**
     * The target goes through toLatLng, so the camera center carries a coordinate type, while zoom
     * passes through unchanged.
     */
    public static CameraPosition toCameraPosition(MapStatus mapStatus) {
        if (mapStatus == null) {
            return null;
        }
        return new CameraPosition(toLatLng(mapStatus.target), mapStatus.zoom);
    }

    /**
     * The map is kept on the wrapper so the marker can later reach the info window adapter and the
     * click listener.
     */
    public static Marker toMarker(BaiduMap map, com.baidu.mapcom.map.Marker marker) {
        if (marker == null) {
            return null;
        }
        return new BaiduMarker(map, marker);
    }

    /**
     * The Baidu uid becomes the POI id.
     */
    public static Poi toPoi(MapPoi mapPoi) {
        if (mapPoi == null) {
            return null;
        }
        Poi poi = new Poi();
        poi.setId(mapPoi.getUid());
        poi.setName(mapPoi.getName());
        poi.setLatLng(toLatLng(mapPoi.getPosition()));
        return poi;
    }

    public static Circle toCircle(com.baidu.mapcom.map.Circle circle) {
        if (circle == null) {
            return null;
        }
        return new BaiduCircle(circle);
    }

    public static Polyline toPolyline(com.baidu.mapcom.map.Polyline polyline) {
        if (polyline == null) {
            return null;
        }
        return new BaiduPolyline(polyline);
    }

    /**
     * The Baidu map handle lets the wrapper add hole polygons later.
     */
    public static Polygon toPolygon(com.baidu.mapcom.map.BaiduMap map, com.baidu.mapcom.map.Polygon polygon) {
        if (polygon == null) {
            return null;
        }
        return new BaiduPolygon(map, polygon);
    }

    public static GaiaLocation toGaiaLocation(MyLocationData location) {
        if (location == null) {
            return null;
        }

        // The time is taken at conversion, not from the source data, and the fix is always marked
        // as not mocked. The coordinate type is looked up with a null third argument, the same
        // call that toLatLng makes.
        GaiaLocation gaiaLocation = new GaiaLocation()
                .setCoorType(LocationConfiguration.getInstance()
                        .getCoordinateType(location.latitude, location.longitude, null))
                .setLatitude(location.latitude)
                .setDirection(location.direction)
                .setLongitude(location.longitude)
                .setAccuracy(location.accuracy)
                .setTime(System.currentTimeMillis())
                .setMock(false);
        return gaiaLocation;
    }

    /**
     * Needs both the projection and the visible bounds; the two bounds corners become the visible
     * region of the result.
     */
    public static Projection toProjection(com.baidu.mapcom.map.Projection projection, LatLngBounds bounds) {
        Projection result = null;
        if (projection != null && bounds != null) {
            result = new BaiduProjection(projection, new VisibleRegion(new com.huawei.gaia.map.base.model.LatLngBounds(toLatLng(bounds.southwest), toLatLng(bounds.northeast))));
        }
        return result;
    }

    /**
     * Keeps order and size, and a null element becomes null in the result.
     */
    public static List<com.huawei.gaia.map.base.model.LatLng> toLatLngList(List<LatLng> positions) {
        if (positions == null) {
            return null;
        }
        final List<com.huawei.gaia.map.base.model.LatLng> result = new ArrayList<>(positions.size());
        for (final LatLng position : positions) {
            result.add(toLatLng(position));
        }
        return result;
    }

    public static com.huawei.gaia.map.base.model.LatLng toLatLng(LatLng position) {
        if (position == null) {
            return null;
        }

        // Latitude and longitude are copied as they are; only the coordinate type is added.
        return new com.huawei.gaia.map.base.model.LatLng(position.latitude, position.longitude,
                LocationConfiguration.getInstance().getCoordinateType(position.latitude, position.longitude, null));
    }
}
