/*
 * Adapts the Gaia map interface onto a native Baidu map taken from a MapView. Camera requests go
 * through CameraUpdateController, overlays are built with GaiaBaiduConverter and wrapped back
 * through BaiduConverter, and native callbacks are wrapped so that Gaia listeners receive
 * converted models. Several pieces of state are shared between methods. The location source runs
 * while either the my-location layer or the my-location button is enabled. Marker clicks switch
 * between a default listener and the caller's listener. The custom-style flag lets release()
 * switch a style back off.
 */
package com.huawei.gaia.map.baidu;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import com.baidu.mapcom.map.MapPoi;
import com.baidu.mapcom.map.MapStatus;
import com.baidu.mapcom.map.MapView;
import com.baidu.mapcom.map.Marker;
import com.baidu.mapcom.map.MyLocationData;
import com.baidu.mapcom.model.LatLng;
import com.huawei.gaia.map.baidu.adapter.BaiduBitmapDescriptor;
import com.huawei.gaia.map.baidu.adapter.BaiduCameraUpdate;
import com.huawei.gaia.map.baidu.adapter.BaiduConverter;
import com.huawei.gaia.map.baidu.adapter.GaiaBaiduConverter;
import com.huawei.gaia.map.baidu.location.BaiduLocationSource;
import com.huawei.gaia.map.base.CameraUpdate;
import com.huawei.gaia.map.base.GaiaMap;
import com.huawei.gaia.map.base.Projection;
import com.huawei.gaia.map.base.location.LocationSource;
import com.huawei.gaia.map.base.model.CameraPosition;
import com.huawei.gaia.map.base.model.Circle;
import com.huawei.gaia.map.base.model.CircleOptions;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.GaiaMapStyleOptions;
import com.huawei.gaia.map.base.model.MarkerOptions;
import com.huawei.gaia.map.base.model.Polygon;
import com.huawei.gaia.map.base.model.PolygonOptions;
import com.huawei.gaia.map.base.model.Polyline;
import com.huawei.gaia.map.base.model.PolylineOptions;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.Statistics;

public class BaiduMap implements GaiaMap {
    private final MapView mapView;
    private final com.baidu.mapcom.map.BaiduMap baiduMap;
    private final UiSettings uiSettings;
    private final CameraUpdateController cameraUpdateController;
    /**
     * Default native marker listener, installed by addMarker for titled markers and removed once
     * setOnMarkerClickListener installs the caller's wrapper.
     */
    private final com.baidu.mapcom.map.BaiduMap.OnMarkerClickListener markerClickListener;

    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnPoiClickListener poiClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private LocationSource locationSource;
    /**
     * Mirrors the last result of setCustomMapStyle, so release() only switches a style off when
     * one is active.
     */
    private boolean customMapStyleEnabled;
    /**
     * Set from setOnMarkerClickListener: true after a non-null listener, false after null; while
     * true, addMarker never reinstalls the default listener over the caller's.
     */
    private boolean callerMarkerClickListenerSet;

    /**
     * The location source is created here but not activated; activation waits until the layer or
     * the button is enabled. Compass and rotate gestures start switched off.
     */
    public BaiduMap(MapView mapView, final com.huawei.gaia.map.base.UiSettings.OnSettingChangeListener settingChangeListener) {
        this.mapView = mapView;
        baiduMap = mapView.getMap();
        locationSource = new BaiduLocationSource(mapView.getContext());
        uiSettings = new UiSettings(baiduMap.getUiSettings(), new UiSettings.ZoomControlsListener() {
            @Override
            public void onZoomControlsChanged(boolean enabled) {
                mapView.showZoomControls(enabled);
            }

            @Override
            public void onMyLocationButtonChanged(boolean enabled, int visibility) {
                // A button toggle re-evaluates the location source together with the layer's
                // current state, so turning the button off keeps the source running while the
                // layer is still on.
                refreshLocationSource(BaiduMap.this, baiduMap.isMyLocationEnabled(), enabled);
                if (settingChangeListener != null) {
                    settingChangeListener.onMyLocationButtonChanged(enabled, visibility);
                }
            }

            @Override
            public void onScaleChanged(boolean scaleControlsEnabled, Point point) {
                if (settingChangeListener != null) {
                    settingChangeListener.onScaleChanged(scaleControlsEnabled, point);
                }
                // The position is applied only when the scale control is shown, and before it
                // becomes visible.
                if (scaleControlsEnabled) {
                    mapView.setScaleControlPosition(point);
                }
                mapView.showScaleControl(scaleControlsEnabled);
            }
        });
        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        cameraUpdateController = new CameraUpdateController(baiduMap);
        // Default marker click: show the info window and let Baidu continue handling the click
        markerClickListener = new com.baidu.mapcom.map.BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(com.baidu.mapcom.map.Marker marker) {
                BaiduConverter.toMarker(BaiduMap.this, marker).showInfoWindow();
                return false;
            }
        };

    }

    public Context getContext() {
        return mapView.getContext();
    }

    public MapView getMapView() {
        return mapView;
    }

    /**
     * Static accessor that gives code holding a BaiduMap the wrapped native map without an
     * instance getter.
     */
    public static com.baidu.mapcom.map.BaiduMap getBaiduMap(BaiduMap baiduMap) {
        return baiduMap.baiduMap;
    }

    public OnInfoWindowClickListener getOnInfoWindowClickListener() {
        return infoWindowClickListener;
    }

    public OnMyLocationButtonClickListener getMyLocationButtonClickListener() {
        return myLocationButtonClickListener;
    }

    /**
     * Read at tap time by onMapPoiClick, so a POI listener set after setOnMapClickListener still
     * takes effect.
     */
    public static OnPoiClickListener getOnPoiClickListener(BaiduMap map) {
        return map.poiClickListener;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    /**
     * Static entry used by the zoom-controls listener in the constructor; it delegates to the
     * private instance method.
     */
    public static void refreshLocationSource(BaiduMap baiduMap, boolean myLocationEnabled, boolean myLocationButtonEnabled) {
        baiduMap.updateLocationSource(myLocationEnabled, myLocationButtonEnabled);
    }

    /**
     * The source runs if either flag is set. With the layer off and the button on it activates;
     * with both off it deactivates.
     */
    private void updateLocationSource(boolean myLocationEnabled, boolean myLocationButtonEnabled) {
        if (myLocationEnabled || myLocationButtonEnabled) {
            activateLocation();
        } else {
            deactivateLocation();
        }
    }

    /**
     * Each fix the source delivers is pushed into the native location layer through
     * setMyLocationData; with a null source nothing happens.
     */
    public void activateLocation() {
        if (locationSource != null) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(GaiaLocation location) {
                    setMyLocationData(location);
                }
            });
        }
    }

    public void deactivateLocation() {
        if (locationSource != null) {
            locationSource.deactivate();
        }
    }

    /**
     * The custom style is switched off first, and only if one was applied; the camera listener
     * kept by setOnCameraChangeListener is then handed to Cluster.destroy.
     */
    public void release() {
        if (customMapStyleEnabled) {
            setCustomMapStyle(new GaiaMapStyleOptions().setEnable(false));
        }
        Cluster.destroy(cameraChangeListener);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    @Override
    public Projection getProjection() {
        // The visible region is taken from the bound of the current map status, so the projection
        // reflects the camera at the moment of this call.
        return BaiduConverter.toProjection(baiduMap.getProjection(), baiduMap.getMapStatus().bound);
    }

    /**
     * Every camera overload counts a "moveCamera" statistic. Only BaiduCameraUpdate is understood:
     * any other update is logged and ignored without moving the camera.
     */
    @Override
    public void animateCamera(CameraUpdate update) {
        Statistics.getInstance().add("moveCamera");
        if (update instanceof BaiduCameraUpdate) {
            cameraUpdateController.animateMapStatus((BaiduCameraUpdate) update, true, null);
        } else {
            Logger.w("GaiaMap-baidu", "CameraUpdate error");
        }
    }

    @Override
    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        Statistics.getInstance().add("moveCamera");
        if (update instanceof BaiduCameraUpdate) {
            // callback.onFinish runs right after the animation is requested, not when it
            // completes; a non-Baidu update never calls the callback.
            cameraUpdateController.animateMapStatus((BaiduCameraUpdate) update, true, null);
            if (callback != null) {
                callback.onFinish();
            }
        } else {
            Logger.w("GaiaMap-baidu", "CameraUpdate error");
        }
    }

    @Override
    public void animateCamera(CameraUpdate update, int animateMillis, CancelableCallback callback) {
        Statistics.getInstance().add("moveCamera");
        if (update instanceof BaiduCameraUpdate) {
            // The only overload that passes an explicit duration; the controller then uses the
            // timed native animation.
            cameraUpdateController.animateMapStatus((BaiduCameraUpdate) update, true, animateMillis);
            if (callback != null) {
                callback.onFinish();
            }
        } else {
            Logger.w("GaiaMap-baidu", "CameraUpdate error");
        }
    }

    @Override
    public void moveCamera(CameraUpdate update) {
        Statistics.getInstance().add("moveCamera");
        if (update instanceof BaiduCameraUpdate) {
            // animateEnable false makes the controller jump with setMapStatus instead of
            // animating.
            cameraUpdateController.animateMapStatus((BaiduCameraUpdate) update, false, null);
        } else {
            Logger.w("GaiaMap-baidu", "CameraUpdate error");
        }
    }

    @Override
    public CameraPosition getCameraPosition() {
        // The returned position carries only the target and zoom of the native status.
        return cameraUpdateController.currentCameraPosition();
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    @Override
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    @Override
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    @Override
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        // A null callback is accepted, and load events then do nothing.
        baiduMap.setOnMapLoadedCallback(new com.baidu.mapcom.map.BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (callback != null) {
                    callback.onMapLoaded();
                }
            }
        });
    }

    @Override
    public void setOnCameraChangeListener(final OnCameraChangeListener listener) {
        // Kept so that release() can pass it to Cluster.destroy.
        cameraChangeListener = listener;
        baiduMap.setOnMapStatusChangeListener(new com.baidu.mapcom.map.BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                // Only this overload, which carries a reason code, forwards the start event,
                // passing the native reason through unchanged.
                if (listener != null) {
                    listener.onCameraMoveStarted(BaiduConverter.toCameraPosition(mapStatus), reason);
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                if (listener != null) {
                    listener.onCameraMove(BaiduConverter.toCameraPosition(mapStatus));
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (listener != null) {
                    listener.onCameraIdle(BaiduConverter.toCameraPosition(mapStatus));
                }
            }
        });
    }

    @Override
    public void setOnMapLongClickListener(final OnMapLongClickListener listener) {
        baiduMap.setOnMapLongClickListener(new com.baidu.mapcom.map.BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                if (listener != null) {
                    listener.onMapLongClick(BaiduConverter.toLatLng(latLng));
                }
            }
        });
    }


    @Override
    public void setOnMapClickListener(final OnMapClickListener listener) {
        baiduMap.setOnMapClickListener(new com.baidu.mapcom.map.BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (listener != null) {
                    listener.onMapClick(BaiduConverter.toLatLng(latLng));
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                // A POI tap goes to the POI listener when one is set; otherwise it becomes a plain
                // map click at the POI's position. With neither listener, or with a null POI and
                // no POI listener, it is ignored.
                if (getOnPoiClickListener(BaiduMap.this) != null) {
                    getOnPoiClickListener(BaiduMap.this).onPoiClick(BaiduConverter.toPoi(mapPoi));
                } else if (listener != null && mapPoi != null) {
                    listener.onMapClick(BaiduConverter.toLatLng(mapPoi.getPosition()));
                }
            }
        });
    }

    @Override
    public void setOnPolylineClickListener(final OnPolylineClickListener polylineClickListener) {
        baiduMap.setOnPolylineClickListener(new com.baidu.mapcom.map.BaiduMap.OnPolylineClickListener() {
            @Override
            public boolean onPolylineClick(com.baidu.mapcom.map.Polyline nativeDelegate) {
                // Returns true only when a caller listener received the click.
                if (polylineClickListener != null) {
                    polylineClickListener.onPolylineClick(BaiduConverter.toPolyline(nativeDelegate));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setOnMarkerClickListener(final OnMarkerClickListener listener) {
        // Removing the default listener first keeps its info-window behaviour from running
        // alongside the caller's wrapper; passing null also clears the flag, so later titled
        // markers bring the default back.
        baiduMap.removeMarkerClickListener(markerClickListener);
        callerMarkerClickListenerSet = listener != null;
        baiduMap.setOnMarkerClickListener(new com.baidu.mapcom.map.BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(com.baidu.mapcom.map.Marker marker) {
                if (listener != null) {
                    com.huawei.gaia.map.base.model.Marker gaiaMarker = BaiduConverter.toMarker(BaiduMap.this, marker);
                    boolean isStop = listener.onMarkerClick(gaiaMarker);
                    // The info window opens only if the caller returned false and the marker has a
                    // non-empty title. If the listener returns true, no window opens and true is
                    // passed back to the native map.
                    if (!isStop && !TextUtils.isEmpty(gaiaMarker.getTitle())) {
                        gaiaMarker.showInfoWindow();
                    }
                    return isStop;
                }
                return false;
            }
        });
    }

    @Override
    public void setOnMarkerDragListener(final OnMarkerDragListener listener) {
        baiduMap.setOnMarkerDragListener(new com.baidu.mapcom.map.BaiduMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {
                if (listener != null) {
                    listener.onMarkerDrag(BaiduConverter.toMarker(BaiduMap.this, marker));
                }
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                if (listener != null) {
                    listener.onMarkerDragEnd(BaiduConverter.toMarker(BaiduMap.this, marker));
                }
            }

            @Override
            public void onMarkerDragStart(Marker marker) {
                if (listener != null) {
                    listener.onMarkerDragStart(BaiduConverter.toMarker(BaiduMap.this, marker));
                }
            }
        });

    }

    @Override
    public void setOnPoiClickListener(OnPoiClickListener listener) {
        poiClickListener = listener;
    }

    @Override
    @Deprecated
    public void setMyLocationData(GaiaLocation location) {
        // Converts a Gaia fix into native location data; location must be non-null, because its
        // getters are called directly.
        MyLocationData myLocationData = new MyLocationData.Builder()
                .accuracy(location.getAccuracy())
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        baiduMap.setMyLocationData(myLocationData);
    }

    @Override
    public void setLocationSource(LocationSource source) {
        // The old source is deactivated before it is replaced so it stops delivering fixes. The
        // new one is activated only if the layer or the button is currently enabled.
        deactivateLocation();
        locationSource = source;
        updateLocationSource(baiduMap.isMyLocationEnabled(), getUiSettings().isMyLocationButtonEnabled());
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            // The statistic is counted only when enabling.
            Statistics.getInstance().add("showMyLocation");
        }
        baiduMap.setMyLocationEnabled(enabled);
        // The layer is switched first, then the source follows the new state together with the
        // button setting.
        updateLocationSource(enabled, getUiSettings().isMyLocationButtonEnabled());
    }

    @Override
    public GaiaLocation getMyLocation() {
        return BaiduConverter.toGaiaLocation(baiduMap.getLocationData());
    }

    @Override
    public void setMapType(int mapType) {
        // Gaia type 1 maps to Baidu type 2, everything else to Baidu type 1
        int type = mapType == 1 ? 2 : 1;
        baiduMap.setMapType(type);
    }

    @Override
    public int getMapType() {
        // Only native type 2 reports as 1. So setMapType(1) reads back as 1, while setMapType(0)
        // or setMapType(5) both set native type 1 and read back as 0.
        if (baiduMap.getMapType() == 2) {
            return 1;
        }
        return 0;
    }

    @Override
    public com.huawei.gaia.map.base.model.Marker addMarker(MarkerOptions options) {
        Statistics.getInstance().add("marker");
        // The icon must be absent or come from this module's BitmapDescriptorFactory; null options
        // or a foreign descriptor log a warning and return null, which callers must handle.
        if (options != null
                && (options.getIcon() == null || options.getIcon() instanceof BaiduBitmapDescriptor)) {
            // Titled markers register the default click listener that opens the info window on
            // tap, unless the caller's listener is set: that one opens it itself.
            if (!TextUtils.isEmpty(options.getTitle()) && !callerMarkerClickListenerSet) {
                baiduMap.setOnMarkerClickListener(markerClickListener);
            }
            Object object = baiduMap.addOverlay(GaiaBaiduConverter.toBaiduMarkerOptions(options));
            // The overlay is cast to a native Marker because it was built from marker options.
            return BaiduConverter.toMarker(this, (com.baidu.mapcom.map.Marker) object);
        } else {
            Logger.w("GaiaMap-baidu", "BitmapDescriptor error");
            return null;
        }
    }

    @Override
    public Polygon addPolygon(PolygonOptions options) {
        Statistics.getInstance().add("polygon");
        Object object = baiduMap.addOverlay(GaiaBaiduConverter.toBaiduPolygonOptions(options));
        // Unlike polylines and circles, the polygon wrapper is also given the native map.
        return BaiduConverter.toPolygon(baiduMap, (com.baidu.mapcom.map.Polygon) object);
    }

    @Override
    public Polyline addPolyline(PolylineOptions options) {
        Statistics.getInstance().add("polyline");
        com.baidu.mapcom.map.Polyline polyline = (com.baidu.mapcom.map.Polyline) baiduMap.addOverlay(GaiaBaiduConverter.toBaiduPolylineOptions(options));
        return BaiduConverter.toPolyline(polyline);
    }

    @Override
    public Circle addCircle(CircleOptions options) {
        Statistics.getInstance().add("circle");
        return BaiduConverter.toCircle((com.baidu.mapcom.map.Circle) baiduMap.addOverlay(GaiaBaiduConverter.toBaiduCircleOptions(options)));
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        baiduMap.setTrafficEnabled(enabled);
    }

    @Override
    public boolean isTrafficEnabled() {
        return baiduMap.isTrafficEnabled();
    }

    public void hideInfoWindow() {
        baiduMap.hideInfoWindow();
    }

    @Override
    public void clear() {
        baiduMap.clear();
    }

    @Override
    public boolean setCustomMapStyle(GaiaMapStyleOptions customMapStyleOptions) {
        Statistics.getInstance().add("customStyle");
        boolean enabled;
        // A style applies only when the options are non-null, enabled and carry a non-empty path.
        // Anything else turns custom styling off; null options, for example, return false.
        if (customMapStyleOptions != null && customMapStyleOptions.isEnable() && !TextUtils.isEmpty(customMapStyleOptions.getStyle())) {
            // The path is set before styling is enabled so the enable call picks up the new file.
            mapView.setMapCustomStylePath(customMapStyleOptions.getStyle());
            mapView.setMapCustomStyleEnable(true);
            enabled = true;
        } else {
            mapView.setMapCustomStyleEnable(false);
            enabled = false;
        }
        // Recorded for release(), which disables the style only when this is true.
        customMapStyleEnabled = enabled;
        Logger.i("GaiaMap-baidu", "setCustomMapStyle:" + enabled);
        return enabled;
    }
}
