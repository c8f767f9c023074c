/*
 * Turns HMS map models back into Gaia models, the reverse direction of HuaweiModelConverter. Value
 * types are copied field by field, and map objects are wrapped in new adapters. Each method
 * returns null for null input. Points get their Gaia coordinate type from LocationConfiguration,
 * but their numbers are not converted.
 */
package com.huawei.gaia.map.mapkit.adapter;

import com.huawei.gaia.map.base.model.CameraPosition;
import com.huawei.gaia.map.base.model.Circle;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.LatLngBounds;
import com.huawei.gaia.map.base.model.Marker;
import com.huawei.gaia.map.base.model.Poi;
import com.huawei.gaia.map.base.model.Polygon;
import com.huawei.gaia.map.base.model.Polyline;
import com.huawei.gaia.map.base.model.VisibleRegion;
import com.huawei.gaia.map.mapkit.location.LocationConfiguration;
import com.huawei.hms.maps.model.PointOfInterest;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts HMS map models to Gaia map models.
 */
public final class MapModelConverter {
    public static CameraPosition toCameraPosition(com.huawei.hms.maps.model.CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            return null;
        }
        // Only target and zoom are carried over; tilt and bearing are dropped.
        return new CameraPosition(toLatLng(cameraPosition.target),
                cameraPosition.zoom);
    }

    public static Poi toPoi(PointOfInterest huaweiPoi) {
        if (huaweiPoi == null) {
            return null;
        }
        Poi poi = new Poi();
        poi.setName(huaweiPoi.name);
        // The HMS placeId becomes the Gaia id.
        poi.setId(huaweiPoi.placeId);
        poi.setLatLng(toLatLng(huaweiPoi.latLng));
        return poi;
    }

    public static LatLngBounds toLatLngBounds(com.huawei.hms.maps.model.LatLngBounds latLngBounds) {
        if (latLngBounds == null) {
            return null;
        }
        LatLng southwest = toLatLng(latLngBounds.southwest);
        LatLng northeast = toLatLng(latLngBounds.northeast);
        // The Gaia constructor takes southwest first, then northeast.
        return new LatLngBounds(southwest, northeast);
    }

    public static VisibleRegion toVisibleRegion(com.huawei.hms.maps.model.VisibleRegion visibleRegion) {
        if (visibleRegion == null) {
            return null;
        }
        // Only latLngBounds is carried over into the Gaia region.
        return new VisibleRegion(toLatLngBounds(visibleRegion.latLngBounds));
    }

    public static Marker toMarker(com.huawei.hms.maps.model.Marker marker) {
        if (marker == null) {
            return null;
        }
        // Each call builds a new wrapper. MarkerAdapter compares by the wrapped marker, so
        // separate wrappers of the same marker still match in equals and hashCode.
        return new MarkerAdapter(marker);
    }

    public static Circle toCircle(com.huawei.hms.maps.model.Circle circle) {
        if (circle == null) {
            return null;
        }
        // CircleAdapter, PolygonAdapter and PolylineAdapter do not override equals, so two
        // wrappers of one shape compare unequal.
        return new CircleAdapter(circle);
    }

    public static Polygon toPolygon(com.huawei.hms.maps.model.Polygon polygon) {
        if (polygon == null) {
            return null;
        }
        return new PolygonAdapter(polygon);
    }

    public static Polyline toPolyline(com.huawei.hms.maps.model.Polyline polyline) {
        if (polyline == null) {
            return null;
        }
        return new PolylineAdapter(polyline);
    }

    public static List<LatLng> toLatLngList(List<com.huawei.hms.maps.model.LatLng> huaweiLatLngs) {
        if (huaweiLatLngs == null) {
            return null;
        }
        List<LatLng> latLngs = new ArrayList<LatLng>(huaweiLatLngs.size());
        for (com.huawei.hms.maps.model.LatLng huaweiLatLng : huaweiLatLngs) {
            latLngs.add(toLatLng(huaweiLatLng));
        }
        return latLngs;
    }

    public static LatLng toLatLng(com.huawei.hms.maps.model.LatLng huaweiLatLng) {
        if (huaweiLatLng == null) {
            return null;
        }
        double latitude = huaweiLatLng.latitude;
        double longitude = huaweiLatLng.longitude;
        // The coordinate type is requested with no source type and the numbers are kept as read. A
        // point read from the map and passed back through toHuaweiLatLng is therefore reprojected
        // from whatever type is chosen here.
        return new LatLng(latitude, longitude, LocationConfiguration.getInstance().
                getCoordinateType(latitude, longitude, null));
    }
}
