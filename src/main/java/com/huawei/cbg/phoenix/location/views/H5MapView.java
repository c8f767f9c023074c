/*
 * Hosts a native map inside a mini-program page and bridges it to JavaScript. Construction
 * inflates the map view and asks the proxy for permissions. Either permission answer leads to
 * applyAttrs, which parses the JSON attributes, starts the map SDK on first use and then requests
 * the map asynchronously. onMapReady configures the map, moves the camera and draws markers,
 * polylines, polygons and circles. Map gestures and taps are reported back through the proxy's
 * callJs, always as the event name ON_EVENT with the map id, a bind event name and a JSON string.
 */
package com.huawei.cbg.phoenix.location.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.location.IphxH5MapView;
import com.huawei.cbg.phoenix.location.IphxMiniMapProxy;
import com.huawei.cbg.phoenix.location.R;
import com.huawei.gaia.map.GaiaBitmapDescriptorFactory;
import com.huawei.gaia.map.GaiaCameraUpdateFactory;
import com.huawei.gaia.map.GaiaLocationProvider;
import com.huawei.gaia.map.GaiaMapView;
import com.huawei.gaia.map.GaiaWebApi;
import com.huawei.gaia.map.MapsInitializer;
import com.huawei.gaia.map.base.BitmapDescriptorFactory;
import com.huawei.gaia.map.base.CameraUpdate;
import com.huawei.gaia.map.base.GaiaMap;
import com.huawei.gaia.map.base.OnMapReadyCallback;
import com.huawei.gaia.map.base.UiSettings;
import com.huawei.gaia.map.base.location.LocationProvider;
import com.huawei.gaia.map.base.model.BitmapDescriptor;
import com.huawei.gaia.map.base.model.CameraPosition;
import com.huawei.gaia.map.base.model.CircleOptions;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.LocationOptions;
import com.huawei.gaia.map.base.model.Marker;
import com.huawei.gaia.map.base.model.MarkerOptions;
import com.huawei.gaia.map.base.model.Poi;
import com.huawei.gaia.map.base.model.PolygonOptions;
import com.huawei.gaia.map.base.model.PolylineOptions;
import com.huawei.gaia.map.model.GeocoderResult;
import com.huawei.gaia.map.network.NetworkRequest;
import com.huawei.gaia.map.network.param.GeocodeRequestParam;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Pattern;

@Keep
public class H5MapView extends FrameLayout implements IphxH5MapView, OnMapReadyCallback,
    GaiaMap.OnMarkerClickListener, GaiaMap.OnMapClickListener, GaiaMap.OnCameraChangeListener,
    GaiaMap.OnInfoWindowClickListener, GaiaMap.OnPoiClickListener {
    /**
     * Log tag passed to every PhX.log() call in this class.
     */
    private static final String TAG = "phx:location:H5MapView";

    /**
     * JSON keys shared by the camera and POI event payloads.
     */
    private static final String LATITUDE = "latitude";

    private static final String LONGITUDE = "longitude";

    /**
     * Name of the JavaScript function every map event is dispatched to through miniProxy.callJs.
     */
    private static final String ON_EVENT = "_onEvent";

    /**
     * Fallback stroke colour for circles, polygons and polylines whose own colour fails
     * isColorLegality.
     */
    private static final String STROKE_COLOR = "#D81B60";

    private final Context context;

    private GaiaMapView gaiaMapView;

    private GaiaMap gaiaMap;

    private IphxMiniMapProxy miniProxy;

    /**
     * Value of the "targetId" attribute, sent first in every event so the page can tell which map
     * fired.
     */
    private String mapId;

    /**
     * Parsed form of the JSON attributes; it is replaced on each applyAttrs call and read by
     * onMapReady and the overlay builders.
     */
    private MapViewAttrs mapViewAttrs;

    /**
     * Last tapped marker, which onMarkerClick compares with the next tap to decide whether the
     * camera must move.
     */
    private Marker mMarker;

    /**
     * Starting zoom level, set in onMapReady from the attributes or 14 when they give 0.
     */
    private float scale;

    /**
     * Current zoom, refreshed whenever the camera stops, so a marker or POI tap re-centres without
     * changing the zoom the user chose.
     */
    private float zoom;

    /**
     * Attribute JSON held from construction until a permission callback hands it to init.
     */
    private JsonObject attrs;

    /**
     * Becomes true only in MapsInitializedListener, after which applyAttrs skips SDK
     * initialisation and asks for the map directly.
     */
    private boolean isMapInit = false;

    public H5MapView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public H5MapView(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    /**
     * Inflates the map layout into this frame and starts the permission check; the map itself is
     * set up later, once the proxy reports the permission result to onH5MapViewPermissionsGranted
     * or onH5MapViewPermissionsDenied.
     */
    public H5MapView(@NonNull Context context, final JsonObject data,
        final IphxMiniMapProxy proxy) {
        super(context);
        this.context = context;
        this.miniProxy = proxy;
        this.attrs = data;
        View gaiaMapViewNode = LayoutInflater.from(context).inflate(R.layout.h5_map_view, this);
        gaiaMapView = gaiaMapViewNode.findViewById(R.id.gaia_map_view);
        proxy.checkMiniMapPermission(7);
    }

    /**
     * Draws one circle per circle attribute; a missing or empty list draws nothing.
     */
    private void addCircles() {
        List<MapViewAttrs.CirclesBean> circles = mapViewAttrs.getCircles();
        if (circles == null || circles.size() <= 0) {
            return;
        }
        for (int index = 0; index < circles.size(); index++) {
            CircleOptions circleOptions = new CircleOptions();
            MapViewAttrs.CirclesBean circlesBean = circles.get(index);
            circleOptions.center(
                new LatLng(circlesBean.getLatitudeX(), circlesBean.getLongitudeX()));
            circleOptions.radius(circlesBean.getRadius());
            // A width of 0 or less falls back to 10, so a circle with no width given is still
            // outlined.
            circleOptions.strokeWidth(
                circlesBean.getStrokeWidth() > 0 ? circlesBean.getStrokeWidth() : 10);
            String strokeColor = circlesBean.getColor();
            if (!isColorLegality(strokeColor)) {
                strokeColor = STROKE_COLOR;
            }
            circleOptions.strokeColor(Color.parseColor(strokeColor));
            // Fill is optional: an invalid or missing fill colour leaves the SDK default rather
            // than the red fallback used for the stroke.
            String fillColor = circlesBean.getFillColor();
            if (isColorLegality(fillColor)) {
                circleOptions.fillColor(Color.parseColor(fillColor));
            }
            gaiaMap.addCircle(circleOptions);
        }
    }

    /**
     * Adds one marker per marker attribute, with position, title, z-order, rotation and an
     * optional custom icon resolved by setMarkerIcon.
     */
    private void addMarks() {
        List<MapViewAttrs.MarkersBean> markers = mapViewAttrs.getMarkers();
        if (markers == null || markers.size() <= 0) {
            return;
        }
        for (int index = 0; index < markers.size(); index++) {
            MapViewAttrs.MarkersBean markersBean = markers.get(index);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(
                new LatLng(markersBean.getLatitudeX(), markersBean.getLongitudeX()));
            markerOptions.title(markersBean.getTitle());
            markerOptions.z(markersBean.getZindex());
            setMarkerIcon(markersBean, markerOptions);
            markerOptions.rotate(markersBean.getRotate());
            markerOptions.alpha(markerOptions.getAlpha());
            markersBean.getAnchor();
            gaiaMap.addMarker(markerOptions);
        }
    }

    /**
     * Draws each polygon attribute through addPolygonsImpl; a null or empty list draws nothing.
     */
    private void addPolygons() {
        List<MapViewAttrs.PolygonsBean> polygons = mapViewAttrs.getPolygons();
        if (polygons == null || polygons.size() <= 0) {
            return;
        }
        for (int index = 0; index < polygons.size(); index++) {
            addPolygonsImpl(polygons.get(index));
        }
    }

    /**
     * Builds a polygon from its point list in order, then applies the same width and colour
     * fallbacks as circles: width 10 when 0 or less, STROKE_COLOR when the stroke colour is
     * invalid, and fill only when valid.
     */
    private void addPolygonsImpl(MapViewAttrs.PolygonsBean polygonsBean) {
        PolygonOptions polygonOptions = new PolygonOptions();
        List<MapViewAttrs.PolygonsBean.PolygonPoint> polygonPointList = polygonsBean.getPoints();
        for (MapViewAttrs.PolygonsBean.PolygonPoint polygonPoint : polygonPointList) {
            polygonOptions
                .add(new LatLng(polygonPoint.getLatitudeX2(), polygonPoint.getLongitudeX2()));
        }
        polygonOptions
            .strokeWidth(polygonsBean.getStrokeWidth() > 0 ? polygonsBean.getStrokeWidth() : 10);
        String strokeColor = polygonsBean.getStrokeColor();
        if (!isColorLegality(strokeColor)) {
            strokeColor = STROKE_COLOR;
        }
        polygonOptions.strokeColor(Color.parseColor(strokeColor));
        String fillColor = polygonsBean.getFillColor();
        if (isColorLegality(fillColor)) {
            polygonOptions.fillColor(Color.parseColor(fillColor));
        }
        gaiaMap.addPolygon(polygonOptions);
    }

    /**
     * Draws each polyline attribute through addPolylinesImpl; a null or empty list draws nothing.
     */
    private void addPolylines() {
        List<MapViewAttrs.PolylineBean> polyline = mapViewAttrs.getPolyline();
        if (polyline == null || polyline.size() <= 0) {
            return;
        }
        for (int line = 0; line < polyline.size(); line++) {
            addPolylinesImpl(polyline.get(line));
        }
    }

    /**
     * Joins the points in list order into one line; width falls back to 10 and colour to
     * STROKE_COLOR when the attribute is absent or invalid.
     */
    private void addPolylinesImpl(MapViewAttrs.PolylineBean polylineBean) {
        PolylineOptions polylineOptions = new PolylineOptions();
        List<MapViewAttrs.PolylineBean.PolylinePoint> polylinePointList = polylineBean.getPoints();
        for (MapViewAttrs.PolylineBean.PolylinePoint polylinePoint : polylinePointList) {
            polylineOptions
                .add(new LatLng(polylinePoint.getLatitudeX3(), polylinePoint.getLongitudeX3()));
        }
        polylineOptions.width(polylineBean.getWidth() > 0 ? polylineBean.getWidth() : 10);
        String color = polylineBean.getColor();
        if (!isColorLegality(color)) {
            color = STROKE_COLOR;
        }
        polylineOptions.color(Color.parseColor(color));
        gaiaMap.addPolyline(polylineOptions);
    }

    /**
     * Finds the device position, reverse-geocodes it within a 1000 m radius without town or POI
     * details, and animates the camera to the coordinates the geocoder returns, at the starting
     * zoom.
     */
    private void geocodeLocation() {
        GaiaLocationProvider locProvider = new GaiaLocationProvider(context, new LocationOptions().setLocationMode(1));
        locProvider.getDeviceLocation(new LocationProvider.OnLocationListener() {
            @Override
            public void onReceiveLocation(GaiaLocation location) {
                // A fix with latitude exactly 0 is treated as no fix, and nothing happens.
                if (location != null && location.getLatitude() != 0) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    GeocodeRequestParam geocodeRequestParams = new GeocodeRequestParam(context, latLng).extensionsTown(false).hasPois(false)
                        .radius(1000);
                    GaiaWebApi.geocodeLocation(geocodeRequestParams,
                        new NetworkRequest.Callback() {
                            @Override
                            public void onResult(Throwable throwable, Object result) {
                                // The callback's Throwable is not checked; only a non-null result
                                // moves the camera.
                                GeocoderResult geocoderResult = (GeocoderResult) result;
                                if (geocoderResult != null) {
                                    moveToDesignatedLocation(geocoderResult.getLatitude(),
                                        geocoderResult.getLongitude(), scale);
                                }
                            }
                        });
                }
            }

            @Override
            public void onLocationFailed(int code, String text) {
            }
        });
    }

    /**
     * Reached from both permission callbacks, so the map is built whether or not permission was
     * granted.
     */
    private void init(JsonObject attrs) {
        applyAttrs(attrs);
    }

    /**
     * Registers this view for the map's tap and camera events; it runs last in onMapReady, after
     * the overlays are drawn.
     */
    private void initListener() {
        gaiaMap.setOnMarkerClickListener(this);
        gaiaMap.setOnMapClickListener(this);
        gaiaMap.setOnInfoWindowClickListener(this);
        gaiaMap.setOnPoiClickListener(this);
        gaiaMap.setOnCameraChangeListener(this);
    }

    /**
     * Maps the attribute flags onto setMap, which applies map type, gestures, location layer and
     * traffic.
     */
    private void initMap() {
        mapViewAttrs.getSetting();
        setMap(mapViewAttrs.isEnableSatellite(), mapViewAttrs.isEnableRotate(),
            mapViewAttrs.isEnableOverlooking(), mapViewAttrs.isEnableScroll(),
            mapViewAttrs.isEnableZoom(), mapViewAttrs.isShowLocation(),
            mapViewAttrs.isEnableTraffic());
    }

    /**
     * Defaults used when no attributes were parsed: only scroll and zoom gestures, no compass,
     * zoom buttons or location button, the location layer shown, and the camera centred by
     * geocodeLocation.
     */
    private void initWpMap() {
        UiSettings uiSettings = gaiaMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setMyLocationButtonEnabled(false);
        gaiaMap.setMyLocationEnabled(true);
        geocodeLocation();
    }

    /**
     * Accepts only "#" followed by 6 or 8 hex digits. The regex alone would allow 6 to 8 digits,
     * that is lengths 7 to 9; rejecting length 8 removes the 7-digit case. So "#FF0000" (7) and
     * "#80FF0000" (9) pass, "#FF00000" (8) and "FF0000" fail, which keeps the input to forms
     * Color.parseColor takes.
     */
    private boolean isColorLegality(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        if (color.length() == 8) {
            return false;
        }
        return Pattern.matches("^[#][a-fA-F0-9]{6,8}$", color);
    }

    /**
     * Animates rather than jumps to the target, so the move fires the camera callbacks and
     * onCameraIdle updates zoom when it ends.
     */
    private void moveToDesignatedLocation(double latitude, double longitude, float scale) {
        LatLng latLng = new LatLng(latitude, longitude);
        CameraUpdate cameraUpdate =
            GaiaCameraUpdateFactory.getInstance().newLatLngZoom(latLng, scale);
        gaiaMap.animateCamera(cameraUpdate);
    }

    /**
     * Satellite maps to map type 1, otherwise type 0; each gesture flag is applied to the map's
     * UiSettings.
     */
    private void setMap(boolean enableSatellite, boolean enableRotate, boolean enableOverlooking,
        boolean enableScroll, boolean enableZoom, boolean showLocation, boolean enableTraffic) {
        UiSettings uiSettings = gaiaMap.getUiSettings();
        gaiaMap.setMapType(enableSatellite ? 1 : 0);
        uiSettings.setRotateGesturesEnabled(enableRotate);
        uiSettings.setTiltGesturesEnabled(enableOverlooking);
        uiSettings.setScrollGesturesEnabled(enableScroll);
        uiSettings.setZoomGesturesEnabled(enableZoom);
        gaiaMap.setMyLocationEnabled(showLocation);
        gaiaMap.setTrafficEnabled(enableTraffic);
    }

    /**
     * Resolves the icon path in one of three ways; if none gives a descriptor, the marker keeps
     * the SDK default icon.
     */
    private void setMarkerIcon(MapViewAttrs.MarkersBean markersBean,
        MarkerOptions markerOptions) {
        String resources = markersBean.getIconPath();
        if (!TextUtils.isEmpty(resources)) {
            BitmapDescriptorFactory instance = GaiaBitmapDescriptorFactory.getInstance();
            Context context = PhX.getApplicationContext();
            BitmapDescriptor fromResource = null;
            // For a path such as "com.app.R.drawable.pin", the text after the last '.' ("pin") is
            // looked up as a drawable in the application package; getIdentifier returns 0 when no
            // such resource exists.
            if (resources.contains(".R.drawable.")) {
                int resourcesId =
                    context.getResources().getIdentifier(resources.substring(resources.lastIndexOf('.') + 1), "drawable",
                        context.getPackageName());
                if (resourcesId != 0) {
                    fromResource = instance.fromResource(resourcesId);
                }
            } else if (resources.contains(".R.mipmap.")) {
                int resourcesId =
                    context.getResources().getIdentifier(resources.substring(resources.lastIndexOf('.') + 1), "mipmap",
                        context.getPackageName());
                if (resourcesId != 0) {
                    fromResource = instance.fromResource(resourcesId);
                }
            } else {
                try {
                    Bitmap loadImageBitmap = BitmapFactory.decodeFile(markersBean.getIconPath());
                    fromResource = instance.fromBitmap(loadImageBitmap);
                } catch (OutOfMemoryError outOfMemoryError) {
                    PhX.log().e(TAG, "Marker icon failed, OutOfMemory error.");
                }
            }
            if (fromResource != null) {
                markerOptions.icon(fromResource);
            }
        }
    }

    /**
     * Can be called again after setup: once isMapInit is true it skips SDK initialisation and
     * requests the map, so onMapReady re-applies settings and draws the overlays from the new
     * attributes.
     */
    @Override
    public void applyAttrs(JsonObject attrs) {
        // Throws if "targetId" is absent, since get returns null and getAsString is then called on
        // it.
        mapId = attrs.get("targetId").getAsString();
        Gson gson = new Gson();
        mapViewAttrs = gson.fromJson(attrs, MapViewAttrs.class);
        if (!isMapInit) {
            MapsInitializer.initializer(PhX.getApplicationContext(),
                new MapsInitializedListener());
        } else {
            gaiaMapView.getMapAsync(this);
        }
    }

    /**
     * Fires when the camera stops; it records the final zoom for later taps and sends a
     * bindregionchange event of type end with zoom and centre.
     */
    @Override
    public void onCameraIdle(CameraPosition cameraPosition) {
        zoom = cameraPosition.getZoom();
        JsonObject data = new JsonObject();
        data.addProperty("type ", "end");
        data.addProperty("scale ", cameraPosition.getZoom());
        data.addProperty(LATITUDE, cameraPosition.getTarget().getLatitude());
        data.addProperty(LONGITUDE, cameraPosition.getTarget().getLongitude());
        miniProxy.callJs(ON_EVENT, new Object[]{mapId, "bindregionchange", data.toString()});
    }

    @Override
    public void onCameraMove(CameraPosition cameraPosition) {
    }

    /**
     * Sends a bindregionchange event of type begin with the starting zoom, centre and the SDK's
     * reason code as causedBy.
     */
    @Override
    public void onCameraMoveStarted(CameraPosition cameraPosition, int reason) {
        JsonObject data = new JsonObject();
        data.addProperty("type ", "begin");
        data.addProperty("scale ", cameraPosition.getZoom());
        data.addProperty(LATITUDE, cameraPosition.getTarget().getLatitude());
        data.addProperty(LONGITUDE, cameraPosition.getTarget().getLongitude());
        data.addProperty("causedBy", reason);
        miniProxy.callJs(ON_EVENT, new Object[]{mapId, "bindregionchange", data.toString()});
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        PhX.log().i(TAG, "onCreate");
    }

    /**
     * Each lifecycle method below only logs and forwards the matching call to the embedded map
     * view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        PhX.log().i(TAG, "onDestroy");
        gaiaMapView.onDestroy();
    }

    @Override
    public void onH5MapViewLowMemory() {
        PhX.log().i(TAG, "onLowMemory");
        gaiaMapView.onLowMemory();
    }

    @Override
    public void onH5MapViewPermissionsDenied() {
        init(attrs);
    }

    @Override
    public void onH5MapViewPermissionsGranted(int mask) {
        init(attrs);
    }

    @Override
    public void onH5MapViewSaveInstanceState(Bundle outState) {
        PhX.log().i(TAG, "onSaveInstanceState");
        gaiaMapView.onSaveInstanceState(outState);
    }

    /**
     * Closes the info window, then reports its marker id as bindcallouttap.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
        JsonObject data = new JsonObject();
        data.addProperty("markerId", marker.getId());
        miniProxy.callJs(ON_EVENT, new Object[]{mapId, "bindcallouttap", data.toString()});
    }

    /**
     * The tapped LatLng is serialised with Gson as the bindtap payload.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        Gson gson = new Gson();
        miniProxy.callJs(ON_EVENT, new Object[]{mapId, "bindtap", gson.toJson(latLng)});
    }

    /**
     * Runs after getMapAsync, either from MapsInitializedListener or a later applyAttrs call. It
     * must store the map first, because every helper below draws on gaiaMap.
     */
    @Override
    public void onMapReady(GaiaMap map) {
        this.gaiaMap = map;
        // A scale of 0 means none was given, so the map starts at zoom 14; zoom copies it until
        // the camera first stops.
        scale = mapViewAttrs != null && mapViewAttrs.getScale() != 0 ? mapViewAttrs.getScale()
            : 14.0f;
        zoom = scale;
        if (mapViewAttrs != null) {
            initMap();
        } else {
            initWpMap();
        }
        moveToDesignatedLocation(mapViewAttrs.getLatitudeX(), mapViewAttrs.getLongitudeX(), scale);
        addMarks();
        addPolylines();
        addPolygons();
        addCircles();
        initListener();
    }

    /**
     * Re-centres on a marker at the current zoom unless it is the same marker position tapped last
     * time, then reports its id as bindmarkertap.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean isMovePosition = false;
        if (mMarker == null) {
            isMovePosition = true;
        } else {
            // The coordinates are wrapped in BigDecimal and compared with equals, so two taps
            // count as the same place only when both latitude and longitude match exactly.
            BigDecimal lastMarkerLatitude = new BigDecimal(mMarker.getPosition().getLatitude());
            BigDecimal lastMarkerLongitude = new BigDecimal(mMarker.getPosition().getLongitude());
            BigDecimal curMarkerLatitude = new BigDecimal(marker.getPosition().getLatitude());
            BigDecimal curMarkerLongitude = new BigDecimal(marker.getPosition().getLongitude());
            isMovePosition =
                !lastMarkerLatitude.equals(curMarkerLatitude) || !lastMarkerLongitude.equals(curMarkerLongitude);
        }
        if (isMovePosition) {
            moveToDesignatedLocation(
                marker.getPosition().getLatitude(), marker.getPosition().getLongitude(), zoom);
        }
        JsonObject data = new JsonObject();
        data.addProperty("markerId", marker.getId());
        miniProxy.callJs(ON_EVENT, new Object[]{mapId, "bindmarkertap", data.toString()});
        // Stored after the event so the next tap compares against this one.
        mMarker = marker;
        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        PhX.log().i(TAG, "onPause");
        gaiaMapView.onPause();
    }

    /**
     * Centres on the tapped POI at the current zoom and reports its id, name and coordinates as
     * bindpoitap.
     */
    @Override
    public void onPoiClick(Poi poi) {
        moveToDesignatedLocation(
            poi.getLatLng().getLatitude(), poi.getLatLng().getLongitude(), zoom);
        JsonObject data = new JsonObject();
        data.addProperty("poiId", poi.getId());
        data.addProperty("name", poi.getName());
        data.addProperty(LATITUDE, poi.getLatLng().getLatitude());
        data.addProperty(LONGITUDE, poi.getLatLng().getLongitude());
        miniProxy.callJs(ON_EVENT, new Object[]{mapId, "bindpoitap", data.toString()});
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        PhX.log().i(TAG, "onResume");
        gaiaMapView.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        PhX.log().i(TAG, "onStart");
        gaiaMapView.onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        PhX.log().i(TAG, "onStop");
        gaiaMapView.onStop();
    }

    /**
     * Callback from MapsInitializer; it marks the SDK ready and then requests the map, which leads
     * to onMapReady on this view.
     */
    public final class MapsInitializedListener implements MapsInitializer.OnMapsInitializerListener {
        @Override
        public void onMapsInitialized(int code) {
            isMapInit = true;
            gaiaMapView.getMapAsync(H5MapView.this);
            PhX.log().i(TAG, "onMapsInitialized:" + code);
        }
    }
}
