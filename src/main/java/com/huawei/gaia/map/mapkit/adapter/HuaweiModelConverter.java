/*
 * Turns Gaia map models into their HMS counterparts so they can be handed to the HMS map. Each
 * method returns null for null input and otherwise builds a new HMS object, passing nested values
 * to the other methods here. Points go through toHuaweiLatLng, which also converts coordinate
 * systems, point lists go through toHuaweiLatLngList, and icons go through
 * toHuaweiBitmapDescriptor. The class holds no state; its only shared input is the
 * LocationConfiguration singleton, which picks the target coordinate type.
 */
package com.huawei.gaia.map.mapkit.adapter;

import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.GaiaMapOptions;
import com.huawei.gaia.map.base.utils.CoordinateConverter;
import com.huawei.gaia.map.mapkit.location.LocationConfiguration;
import com.huawei.hms.maps.HuaweiMapOptions;
import com.huawei.hms.maps.LocationSource;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.CircleOptions;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.PolygonOptions;
import com.huawei.hms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts Gaia map models to HMS map models.
 */
public final class HuaweiModelConverter {
    public static com.huawei.hms.maps.model.LatLng toHuaweiLatLng(com.huawei.gaia.map.base.model.LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        // Reprojects the point from its own coordinate type into the type LocationConfiguration
        // chooses for this position, so the HMS point may carry different numbers than the Gaia
        // one; the Gaia type tag is dropped after this step.
        latLng = CoordinateConverter.convert(latLng, latLng.getCoordType(),
                LocationConfiguration.getInstance().getCoordinateType(latLng.getLatitude(), latLng.getLongitude(), latLng.getCoordType()));
        com.huawei.hms.maps.model.LatLng huaweiLatLng = new com.huawei.hms.maps.model.LatLng(latLng.getLatitude(),
                latLng.getLongitude());
        return huaweiLatLng;
    }

    public static HuaweiMapOptions toHuaweiMapOptions(GaiaMapOptions options) {
        if (options == null) {
            return null;
        }
        // Only the compass, the zoom controls, the four gesture flags and the camera are copied; a
        // null camera position is passed on as null.
        return new HuaweiMapOptions().compassEnabled(options.isCompassEnabled()).camera(toHuaweiCameraPosition(options.getCameraPosition()))
                .zoomControlsEnabled(options.isZoomControlsEnabled()).scrollGesturesEnabled(options.isScrollGesturesEnabled())
                .rotateGesturesEnabled(options.isRotateGesturesEnabled()).tiltGesturesEnabled(options.isTiltGesturesEnabled()).zoomGesturesEnabled(options.isZoomGesturesEnabled());
    }

    public static com.huawei.hms.maps.model.CameraPosition toHuaweiCameraPosition(com.huawei.gaia.map.base.model.CameraPosition position) {
        if (position == null) {
            return null;
        }
        // Copies only target and zoom; tilt and bearing are not set, and a null target reaches the
        // builder as null.
        return new com.huawei.hms.maps.model.CameraPosition.Builder()
                .target(toHuaweiLatLng(position.getTarget()))
                .zoom(position.getZoom()).build();
    }

    public static com.huawei.hms.maps.LocationSource toHuaweiLocationSource(final com.huawei.gaia.map.base.location.LocationSource locationSource) {
        if (locationSource == null) {
            return null;
        }
        // Adapts in both directions: when HMS activates this source, the Gaia source is activated
        // with a listener that converts each GaiaLocation to an Android Location before forwarding
        // it to the HMS listener; deactivate is passed straight through.
        return new com.huawei.hms.maps.LocationSource() {
            @Override
            public void activate(final com.huawei.hms.maps.LocationSource.OnLocationChangedListener listener) {
                locationSource.activate(new com.huawei.gaia.map.base.location.LocationSource.OnLocationChangedListener() {
                    @Override
                    public void onLocationChanged(GaiaLocation location) {
                        // Only latitude and longitude survive, and they are forwarded without the
                        // coordinate conversion that toHuaweiLatLng applies.
                        listener.onLocationChanged(HuaweiModelConverter.toAndroidLocation(location));
                    }
                });
            }

            @Override
            public void deactivate() {
                locationSource.deactivate();
            }
        };
    }

    public static LatLngBounds toHuaweiLatLngBounds(com.huawei.gaia.map.base.model.LatLngBounds latLngBounds) {
        if (latLngBounds == null) {
            return null;
        }
        // The builder derives the bounds from the points it is given, so including northeast
        // before southwest does not change the result.
        return new LatLngBounds.Builder()
                .include(toHuaweiLatLng(latLngBounds.getNortheast()))
                .include(toHuaweiLatLng(latLngBounds.getSouthwest()))
                .build();
    }

    public static MarkerOptions toHuaweiMarkerOptions(com.huawei.gaia.map.base.model.MarkerOptions options) {
        if (options == null) {
            return null;
        }
        MarkerOptions huaweiOptions = new MarkerOptions();
        // toHuaweiBitmapDescriptor yields null for an icon that is not a BitmapDescriptorAdapter,
        // so such an icon is set as null.
        if (options.getIcon() != null) {
            huaweiOptions.icon(toHuaweiBitmapDescriptor(options.getIcon()));
        }
        huaweiOptions.alpha(options.getAlpha());
        if (options.getPosition() != null) {
            huaweiOptions.position(toHuaweiLatLng(options.getPosition()));
        }
        huaweiOptions.visible(options.isVisible());
        // A null or empty title leaves the title unset.
        if (!TextUtils.isEmpty(options.getTitle())) {
            huaweiOptions.title(options.getTitle());
        }
        // Integer.MIN_VALUE marks an unset z: a z of 3 is copied, while MIN_VALUE leaves zIndex
        // untouched.
        if (options.getZ() != Integer.MIN_VALUE) {
            huaweiOptions.zIndex(options.getZ());
        }
        huaweiOptions.flat(options.isFlat());
        // Both anchors must be real numbers. If either is NaN, the pair becomes (0.5, 1.0), the
        // horizontal centre and bottom edge of the icon, so a custom U paired with a NaN V is
        // discarded too.
        if ((!Float.isNaN(options.getAnchorU())) && (!Float.isNaN(options.getAnchorV()))) {
            huaweiOptions.anchorMarker(options.getAnchorU(), options.getAnchorV());
        } else {
            huaweiOptions.anchorMarker(0.5f, 1.0f);
        }
        huaweiOptions.rotation(options.getRotate());
        return huaweiOptions;
    }

    public static Location toAndroidLocation(GaiaLocation location) {
        if (location == null) {
            return null;
        }
        // Tags the location with the passive provider name; only the two coordinates are set, so
        // accuracy, time and bearing stay unset.
        Location androidLocation = new Location(LocationManager.PASSIVE_PROVIDER);
        androidLocation.setLatitude(location.getLatitude());
        androidLocation.setLongitude(location.getLongitude());
        return androidLocation;
    }

    public static CircleOptions toHuaweiCircleOptions(com.huawei.gaia.map.base.model.CircleOptions options) {
        if (options == null) {
            return null;
        }
        // A null centre is passed on as null; radius, colours, stroke width and z are copied
        // unchanged.
        return new CircleOptions()
                .center(toHuaweiLatLng(options.getCenter()))
                .radius(options.getRadius())
                .fillColor(options.getFillColor())
                .zIndex(options.getZ())
                .strokeColor(options.getStrokeColor())
                .strokeWidth(options.getStrokeWidth());
    }

    public static PolygonOptions toHuaweiPolygonOptions(com.huawei.gaia.map.base.model.PolygonOptions options) {
        if (options == null) {
            return null;
        }
        // Points are converted one by one through toHuaweiLatLngList, and each is reprojected as
        // in toHuaweiLatLng.
        return new PolygonOptions()
                .fillColor(options.getFillColor())
                .strokeColor(options.getStrokeColor())
                .strokeWidth(options.getStrokeWidth())
                .zIndex(options.getZ())
                .addAll(toHuaweiLatLngList(options.getPoints()));
    }

    public static PolylineOptions toHuaweiPolylineOptions(com.huawei.gaia.map.base.model.PolylineOptions options) {
        if (options == null) {
            return null;
        }
        return new PolylineOptions()
                .color(options.getColor())
                .zIndex(options.getZ())
                .width(options.getWidth())
                .addAll(toHuaweiLatLngList(options.getPoints()));
    }

    public static BitmapDescriptor toHuaweiBitmapDescriptor(com.huawei.gaia.map.base.model.BitmapDescriptor descriptor) {
        // instanceof is false for null as well, so a null descriptor and any other implementation
        // both give null.
        if (!(descriptor instanceof BitmapDescriptorAdapter)) {
            return null;
        }
        return ((BitmapDescriptorAdapter) descriptor).huaweiDescriptor;
    }

    public static List<LatLng> toHuaweiLatLngList(List<com.huawei.gaia.map.base.model.LatLng> latlngs) {
        if (latlngs == null) {
            return null;
        }
        // Keeps order and size; a null element becomes a null entry because toHuaweiLatLng maps
        // null to null.
        List<LatLng> huaweiLatLngs = new ArrayList<LatLng>(latlngs.size());
        for (com.huawei.gaia.map.base.model.LatLng latLng : latlngs) {
            huaweiLatLngs.add(toHuaweiLatLng(latLng));
        }
        return huaweiLatLngs;
    }
}
