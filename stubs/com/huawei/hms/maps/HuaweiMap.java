// Stand-in for HMS Map Kit's HuaweiMap: an in-memory map model (camera, overlays, listeners).
package com.huawei.hms.maps;

import android.graphics.Point;
import android.location.Location;
import android.view.View;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.Circle;
import com.huawei.hms.maps.model.CircleOptions;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.Overlay;
import com.huawei.hms.maps.model.PointOfInterest;
import com.huawei.hms.maps.model.Polygon;
import com.huawei.hms.maps.model.PolygonOptions;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a MapView.
 */
public final class HuaweiMap {
    private final MapView view;
    private final UiSettings uiSettings;
    private final List<Overlay> overlays = new ArrayList<>();
    private CameraPosition camera;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private int mapType = 1;
    private MapStyleOptions style;
    private LocationSource locationSource;
    private Location myLocation;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnCameraIdleListener idleListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapLoadedCallback loadedCallback;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private OnPoiClickListener poiClickListener;
    private OnPolylineClickListener polylineClickListener;

    HuaweiMap(MapView view, HuaweiMapOptions options) {
        this.view = view;
        uiSettings = options != null ? options.uiSettings : new UiSettings();
        camera = options != null && options.camera != null ? options.camera : new CameraPosition.Builder().build();
        uiSettings.onChange = new Runnable() {
            @Override
            public void run() {
                view.showMyLocationButton(myLocationEnabled && uiSettings.myLocationButton);
            }
        };
    }

    public Marker addMarker(MarkerOptions options) {
        return Overlay.attach(options.build(), overlays);
    }

    public Circle addCircle(CircleOptions options) {
        return Overlay.attach(options.build(), overlays);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return Overlay.attach(options.build(), overlays);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return Overlay.attach(options.build(), overlays);
    }

    public void clear() {
        overlays.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (moveStartedListener != null) {
            moveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        }
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        if (moveListener != null) {
            moveListener.onCameraMove();
        }
        if (idleListener != null) {
            idleListener.onCameraIdle();
        }
    }

    /**
     * The placeholder surface has nothing to animate: the change lands at once.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * Only the flag is stored. The plain surface draws no traffic, map type or style.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * This always returns true. Map Kit returns false when the style cannot be parsed.
     */
    public boolean setMapStyle(MapStyleOptions options) {
        style = options;
        return true;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled) {
            activate();
        }
    }

    /**
     * With no LocationSource set, no position is ever known here, so the my-location button never
     * moves the camera. Map Kit falls back to its own location provider instead.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            activate();
        } else if (locationSource != null) {
            locationSource.deactivate();
        }
        view.showMyLocationButton(enabled && uiSettings.myLocationButton);
    }

    private void activate() {
        if (locationSource != null) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            });
        }
    }

    void myLocationButtonClicked() {
        boolean consumed = myLocationButtonClickListener != null && myLocationButtonClickListener.onMyLocationButtonClick();
        if (!consumed && myLocation != null) {
            animateCamera(CameraUpdateFactory.newLatLng(new LatLng(myLocation.getLatitude(), myLocation.getLongitude())));
        }
    }

    void mapLoaded() {
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    /**
     * A tap on the view: the nearest visible marker within 48 px is clicked, else the map.
     */
    void tap(float x, float y, boolean longPress) {
        Projection projection = getProjection();
        LatLng latLng = projection.fromScreenLocation(new Point((int) x, (int) y));
        if (longPress) {
            if (mapLongClickListener != null) {
                mapLongClickListener.onMapLongClick(latLng);
            }
            return;
        }
        Marker hit = null;
        double best = 48 * 48;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && overlay.isVisible()) {
                Point p = projection.toScreenLocation(((Marker) overlay).getPosition());
                double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
                if (d <= best) {
                    best = d;
                    hit = (Marker) overlay;
                }
            }
        }
        if (hit == null) {
            if (mapClickListener != null) {
                mapClickListener.onMapClick(latLng);
            }
        } else if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
            if (hit.getTitle() != null || infoWindowAdapter != null) {
                hit.showInfoWindow();
            }
            animateCamera(CameraUpdateFactory.newLatLng(hit.getPosition()));
        }
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    /**
     * These listeners are only stored. No tap here ever reaches the info-window, marker-drag,
     * place-label or polyline listeners, which Map Kit calls on those gestures.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public void setOnPoiClickListener(OnPoiClickListener listener) {
        poiClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    /**
     * Camera move starts.
     */
    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    /**
     * Camera moves.
     */
    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    /**
     * Camera stops.
     */
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /**
     * Taps on an info window.
     */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /**
     * Taps on the map.
     */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /**
     * Long presses on the map.
     */
    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    /**
     * Called once the map has drawn.
     */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /**
     * Taps on a marker; true keeps the default (info window, camera move) from running.
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /**
     * Marker drags.
     */
    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    /**
     * Taps on the my-location button; true keeps the camera where it is.
     */
    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    /**
     * Taps on a place label.
     */
    public interface OnPoiClickListener {
        void onPoiClick(PointOfInterest poi);
    }

    /**
     * Taps on a line.
     */
    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    /**
     * Ends of a camera animation.
     */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /**
     * Supplies info window views.
     */
    public interface InfoWindowAdapter {
        View getInfoContents(Marker marker);

        View getInfoWindow(Marker marker);
    }
}
