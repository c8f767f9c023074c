// Stand-in for Baidu mapcom SDK's BaiduMap: an in-memory map model (status, overlays, listeners).
package com.baidu.mapcom.map;

import com.baidu.mapcom.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a MapView: camera, overlays, my-location data and listeners.
 */
public class BaiduMap {
    final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private final UiSettings uiSettings;
    private MapStatus status;
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private int mapType = 1;
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnMarkerDragListener markerDragListener;
    Marker infoWindowMarker;
    InfoWindow infoWindow;

    BaiduMap(MapView view, BaiduMapOptions options) {
        this.view = view;
        uiSettings = options != null ? options.uiSettings : new UiSettings();
        status = options != null && options.mapStatus != null ? options.mapStatus : new MapStatus.Builder().build();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        hideInfoWindow();
        for (Overlay overlay : new ArrayList<>(overlays)) {
            overlay.remove();
        }
    }

    void showInfoWindow(Marker marker, InfoWindow window) {
        infoWindowMarker = marker;
        infoWindow = window;
    }

    public void hideInfoWindow() {
        infoWindowMarker = null;
        infoWindow = null;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        status.bound = getProjection().visibleBounds();
        return status;
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.apply(status, view.getWidth(), view.getHeight());
        // All four callbacks run synchronously inside this call: both start calls get the old
        // status and the other two the new one. The real map reports them as it renders.
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(status);
            statusChangeListener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
        }
        status = next;
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(getMapStatus());
            statusChangeListener.onMapStatusChangeFinish(getMapStatus());
        }
    }

    /**
     * The placeholder surface has nothing to animate: the change lands at once.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        setMapStatus(update);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    void mapLoaded() {
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    /**
     * Adds a listener; several may listen at once.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    /**
     * A tap on the view: the nearest visible marker within 48 px is clicked, else the map.
     */
    void tap(float x, float y, boolean longPress) {
        Projection projection = getProjection();
        Marker hit = null;
        // A marker counts as tapped when its position lies within 48 px of the tap (squared
        // distance at most 2304), and the nearest wins; the real map tests the marker's drawn icon
        // instead.
        double best = 48 * 48;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && overlay.visible) {
                android.graphics.Point p = projection.toScreenLocation(((Marker) overlay).position);
                double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
                if (d <= best) {
                    best = d;
                    hit = (Marker) overlay;
                }
            }
        }
        LatLng latLng = projection.fromScreenLocation(new android.graphics.Point((int) x, (int) y));
        // Long presses go only to the map listener, even over a marker. No polyline or place label
        // is hit-tested, so this stub never calls the polyline-click listener, onMapPoiClick or
        // the stored drag listener.
        if (longPress) {
            if (mapLongClickListener != null) {
                mapLongClickListener.onMapLongClick(latLng);
            }
        } else if (hit != null) {
            for (OnMarkerClickListener listener : new ArrayList<>(markerClickListeners)) {
                if (listener.onMarkerClick(hit)) {
                    break;
                }
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    /**
     * Called once the map has drawn.
     */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /**
     * Camera moves.
     */
    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /**
     * Taps on the map or on a place label.
     */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi poi);
    }

    /**
     * Long presses on the map.
     */
    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    /**
     * Taps on a line.
     */
    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    /**
     * Taps on a marker; true stops the other listeners.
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
}
