/*
 * Adapts an HMS HuaweiMap to the GaiaMap interface. Calls turn Gaia model objects into Huawei ones
 * through HuaweiModelConverter, run the Huawei call on the UI thread, and turn any result back
 * into Gaia types through MapModelConverter. Most methods make the Huawei call inline when already
 * on the UI thread. Otherwise they pass it to ThreadUtils, using executeOnUiThread when a value
 * must come back and runOnUiThread when none does. Listener setters install Huawei listener
 * objects that null-check the captured Gaia listener and convert arguments on each event. Two
 * camera listener fields share one set of Huawei camera callbacks, and the polyline and map click
 * handlers share a flag.
 */
package com.huawei.gaia.map.mapkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresPermission;

import com.huawei.gaia.map.base.CameraUpdate;
import com.huawei.gaia.map.base.GaiaMap;
import com.huawei.gaia.map.base.Projection;
import com.huawei.gaia.map.base.location.LocationSource;
import com.huawei.gaia.map.base.model.CameraPosition;
import com.huawei.gaia.map.base.model.Circle;
import com.huawei.gaia.map.base.model.CircleOptions;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.GaiaMapStyleOptions;
import com.huawei.gaia.map.base.model.Marker;
import com.huawei.gaia.map.base.model.MarkerOptions;
import com.huawei.gaia.map.base.model.Polygon;
import com.huawei.gaia.map.base.model.PolygonOptions;
import com.huawei.gaia.map.base.model.Polyline;
import com.huawei.gaia.map.base.model.PolylineOptions;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.Statistics;
import com.huawei.gaia.map.base.utils.ThreadUtils;
import com.huawei.gaia.map.mapkit.adapter.BitmapDescriptorAdapter;
import com.huawei.gaia.map.mapkit.adapter.CameraUpdateAdapter;
import com.huawei.gaia.map.mapkit.adapter.HuaweiModelConverter;
import com.huawei.gaia.map.mapkit.adapter.MapModelConverter;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.PointOfInterest;

import java.util.concurrent.Callable;

/**
 * Its only mutable state is the two camera listener fields and the polyline click flag; everything
 * else is read from or sent to huaweiMap.
 */
public class MapKitMap implements GaiaMap {
    private static final String TAG = "GaiaMap-mapkit";

    private final HuaweiMap huaweiMap;
    /**
     * Used only by setCustomMapStyle, to resolve a style name to a raw resource in this app's
     * package.
     */
    private final Context context;
    /**
     * Built once in the constructor; getUiSettings returns this same wrapper on every call.
     */
    private final UiSettings uiSettings;

    /**
     * Read on every camera event by the callbacks that registerCameraListeners installs, so
     * replacing it takes effect without registering again.
     */
    private OnCameraChangeListener cameraChangeListener;
    /**
     * Receives the same CameraPosition object as cameraChangeListener for each event, always after
     * it.
     */
    private OnCameraChangeListener extraCameraChangeListener;

    /**
     * Set by the polyline click handler, then read and cleared by the map click handler, so a tap
     * that hit a polyline does not also reach the map click listener.
     */
    private boolean polylineClicked;

    public MapKitMap(Context context, HuaweiMap huaweiMap,
                     com.huawei.gaia.map.base.UiSettings.OnSettingChangeListener onSettingChangeListener) {
        this.context = context;
        this.huaweiMap = huaweiMap;
        // The two setters below go through this wrapper, together with the change listener it was
        // built with, rather than through huaweiMap.getUiSettings() directly.
        uiSettings = new UiSettings(huaweiMap.getUiSettings(), onSettingChangeListener);
        // disable compass and rotate gestures
        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public Circle addCircle(final CircleOptions options) {
        // Usage is counted before any work, so each call adds to the circle count.
        Statistics.getInstance().add("circle");
        // On the UI thread the Huawei call runs inline; otherwise executeOnUiThread runs the same
        // conversion and add there and returns its result, so callers get a Gaia Circle on any
        // thread.
        if (ThreadUtils.isInUiThread()) {
            return MapModelConverter.toCircle(huaweiMap.addCircle(HuaweiModelConverter.toHuaweiCircleOptions(options)));
        }
        return ThreadUtils.executeOnUiThread(new Callable<Circle>() {
            @Override
            public Circle call() throws Exception {
                return MapModelConverter.toCircle(huaweiMap.addCircle(HuaweiModelConverter.toHuaweiCircleOptions(options)));
            }
        });
    }

    @Override
    public Marker addMarker(final MarkerOptions options) {
        // Counted before the checks below, so rejected calls are still counted.
        Statistics.getInstance().add("marker");
        // Only options with no icon, or with a BitmapDescriptorAdapter icon, reach the converter.
        // Null options or an icon of any other BitmapDescriptor type return null and add nothing
        // to the map.
        if (options == null || (options.getIcon() != null && !(options.getIcon() instanceof BitmapDescriptorAdapter))) {
            return null;
        }

        if (ThreadUtils.isInUiThread()) {
            return MapModelConverter.toMarker(huaweiMap.addMarker(HuaweiModelConverter.toHuaweiMarkerOptions(options)));
        }
        return ThreadUtils.executeOnUiThread(new Callable<Marker>() {
            @Override
            public Marker call() throws Exception {
                return MapModelConverter.toMarker(huaweiMap.addMarker(HuaweiModelConverter.toHuaweiMarkerOptions(options)));
            }
        });
    }

    @Override
    public Polygon addPolygon(final PolygonOptions options) {
        // Same inline-or-dispatch path as addCircle, with the result converted to a Gaia Polygon.
        Statistics.getInstance().add("polygon");
        if (ThreadUtils.isInUiThread()) {
            return MapModelConverter.toPolygon(huaweiMap.addPolygon(HuaweiModelConverter.toHuaweiPolygonOptions(options)));
        }
        return ThreadUtils.executeOnUiThread(new Callable<Polygon>() {
            @Override
            public Polygon call() throws Exception {
                return MapModelConverter.toPolygon(huaweiMap.addPolygon(HuaweiModelConverter.toHuaweiPolygonOptions(options)));
            }
        });
    }

    @Override
    public Polyline addPolyline(final PolylineOptions options) {
        // Same inline-or-dispatch path as addCircle, with the result converted to a Gaia Polyline.
        Statistics.getInstance().add("polyline");
        if (ThreadUtils.isInUiThread()) {
            return MapModelConverter.toPolyline(huaweiMap.addPolyline(HuaweiModelConverter.toHuaweiPolylineOptions(options)));
        }
        return ThreadUtils.executeOnUiThread(new Callable<Polyline>() {
            @Override
            public Polyline call() throws Exception {
                return MapModelConverter.toPolyline(huaweiMap.addPolyline(HuaweiModelConverter.toHuaweiPolylineOptions(options)));
            }
        });
    }

    @Override
    public void animateCamera(final CameraUpdate update) {
        // All three animateCamera overloads and moveCamera add to the one moveCamera counter.
        Statistics.getInstance().add("moveCamera");
        // Only a CameraUpdateAdapter carries a Huawei camera update. Any other CameraUpdate, null
        // included since instanceof fails for null, is logged and dropped without moving the
        // camera.
        if (update instanceof CameraUpdateAdapter) {
            if (ThreadUtils.isInUiThread()) {
                huaweiMap.animateCamera(((CameraUpdateAdapter) update).huaweiCameraUpdate);
                return;
            }
            // Off the UI thread the animation goes to runOnUiThread; this overload offers no
            // completion signal, so callers who need one use a callback overload.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    huaweiMap.animateCamera(((CameraUpdateAdapter) update).huaweiCameraUpdate);
                }
            });
        } else {
            Logger.w(TAG, "animateCamera error");
        }
    }

    @Override
    public void animateCamera(final CameraUpdate update, final int durationMs, final CancelableCallback callback) {
        Statistics.getInstance().add("moveCamera");
        if (update instanceof CameraUpdateAdapter) {
            if (ThreadUtils.isInUiThread()) {
                // The Gaia callback is wrapped so Huawei's finish and cancel events reach it;
                // durationMs is passed through unchanged.
                huaweiMap.animateCamera(((CameraUpdateAdapter) update).huaweiCameraUpdate,
                        durationMs, new CancelableCallbackAdapter(callback));
                return;
            }
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    huaweiMap.animateCamera(((CameraUpdateAdapter) update).huaweiCameraUpdate,
                            durationMs, new CancelableCallbackAdapter(callback));
                }
            });
        } else {
            Logger.w(TAG, "CameraUpdate error");
        }
    }

    @Override
    public void animateCamera(final CameraUpdate update, final CancelableCallback callback) {
        Statistics.getInstance().add("moveCamera");
        if (update instanceof CameraUpdateAdapter) {
            if (ThreadUtils.isInUiThread()) {
                // Same as the duration overload, but the duration is left to huaweiMap.
                huaweiMap.animateCamera(((CameraUpdateAdapter) update).huaweiCameraUpdate, new CancelableCallbackAdapter(callback));
                return;
            }
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    huaweiMap.animateCamera(((CameraUpdateAdapter) update).huaweiCameraUpdate, new CancelableCallbackAdapter(callback));
                }
            });
        } else {
            Logger.w(TAG, "CameraUpdate error");
        }
    }

    @Override
    public void clear() {
        // Clearing does not reset the camera listener fields or polylineClicked, so both survive a
        // clear.
        if (ThreadUtils.isInUiThread()) {
            huaweiMap.clear();
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiMap.clear();
            }
        });
    }

    @Override
    public CameraPosition getCameraPosition() {
        if (ThreadUtils.isInUiThread()) {
            // Reads the position on the UI thread and returns it converted to a Gaia
            // CameraPosition.
            return MapModelConverter.toCameraPosition(huaweiMap.getCameraPosition());
        }
        return ThreadUtils.executeOnUiThread(new Callable<CameraPosition>() {
            @Override
            public CameraPosition call() throws Exception {
                return MapModelConverter.toCameraPosition(huaweiMap.getCameraPosition());
            }
        });
    }

    @Override
    public int getMapType() {
        return ThreadUtils.executeOnUiThread(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return 0;
            }
        });
    }

    @Override
    public GaiaLocation getMyLocation() {
        return null;
    }

    @Override
    public Projection getProjection() {
        if (ThreadUtils.isInUiThread()) {
            // Each call wraps the current Huawei projection in a new MapKitProjection, created on
            // the UI thread.
            return new MapKitProjection(huaweiMap.getProjection());
        }
        return ThreadUtils.executeOnUiThread(new Callable<Projection>() {
            @Override
            public Projection call() throws Exception {
                return new MapKitProjection(huaweiMap.getProjection());
            }
        });
    }

    @Override
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    @Override
    public boolean isTrafficEnabled() {
        if (ThreadUtils.isInUiThread()) {
            // Returns the Huawei traffic flag directly or, off the UI thread, the value
            // executeOnUiThread reads there.
            return huaweiMap.isTrafficEnabled();
        }
        return ThreadUtils.executeOnUiThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return huaweiMap.isTrafficEnabled();
            }
        });
    }

    @Override
    public void moveCamera(final CameraUpdate update) {
        Statistics.getInstance().add("moveCamera");
        // Unlike animateCamera, this jumps to the target without animation; updates that are not
        // CameraUpdateAdapter instances are logged and ignored in the same way.
        if (update instanceof CameraUpdateAdapter) {
            if (ThreadUtils.isInUiThread()) {
                huaweiMap.moveCamera(((CameraUpdateAdapter) update).huaweiCameraUpdate);
                return;
            }
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    huaweiMap.moveCamera(((CameraUpdateAdapter) update).huaweiCameraUpdate);
                }
            });
        } else {
            Logger.w(TAG, "moveCamera error");
        }
    }

    @Override
    public boolean setCustomMapStyle(final GaiaMapStyleOptions style) {
        Statistics.getInstance().add("customStyle");
        // The lookup and the style call always go through executeOnUiThread, even on the UI
        // thread, and the boolean returned is the outcome of that Huawei call.
        return ThreadUtils.executeOnUiThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                boolean success = false;
                // The style string is taken as the name of a raw resource in this app's package.
                // For example, a style named dark_map looks up res/raw/dark_map.
                if (style != null && style.isEnable() && !TextUtils.isEmpty(style.getStyle())) {
                    int resId = context.getResources().getIdentifier(style.getStyle(),
                            "raw", context.getPackageName());
                    // getIdentifier yields 0 when no such resource exists; the current map style
                    // is then left as it was and false is returned.
                    if (resId != 0) {
                        success = MapKitMap.this.huaweiMap.setMapStyle(MapStyleOptions
                                .loadRawResourceStyle(context, resId));
                    }
                } else {
                    // Null, disabled or empty styles reset the map by passing null to setMapStyle;
                    // success stays false even though the reset was applied.
                    MapKitMap.this.huaweiMap.setMapStyle(null);
                }
                Logger.i(TAG, "setCustomMapStyle:" + success);
                return success;
            }
        });
    }

    @Override
    public void setInfoWindowAdapter(final InfoWindowAdapter infoWindowAdapter) {
        // Always dispatched through runOnUiThread. The installed Huawei adapter holds the Gaia
        // adapter captured here, so passing null installs one whose two methods both return null.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiMap.setInfoWindowAdapter(new HuaweiMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoContents(com.huawei.hms.maps.model.Marker marker) {
                        if (infoWindowAdapter == null) {
                            return null;
                        }
                        // The Huawei marker is converted to a Gaia Marker before the Gaia adapter
                        // sees it.
                        View view = infoWindowAdapter.getInfoContents(MapModelConverter.toMarker(marker));
                        // A returned view that has no background gets the module's info window
                        // drawable; a view that brings its own background keeps it.
                        if (view != null && view.getBackground() == null) {
                            view.setBackgroundResource(R.drawable.ic_infowindow_bg);
                        }
                        return view;
                    }

                    @Override
                    public View getInfoWindow(com.huawei.hms.maps.model.Marker marker) {
                        if (infoWindowAdapter == null) {
                            return null;
                        }
                        View view = infoWindowAdapter.getInfoWindow(MapModelConverter.toMarker(marker));
                        if (view != null && view.getBackground() == null) {
                            view.setBackgroundResource(R.drawable.ic_infowindow_bg);
                        }
                        return view;
                    }
                });
            }
        });
    }

    @Override
    public void setLocationSource(final LocationSource source) {
        if (ThreadUtils.isInUiThread()) {
            // The Gaia location source is converted by HuaweiModelConverter before huaweiMap
            // receives it.
            huaweiMap.setLocationSource(HuaweiModelConverter.toHuaweiLocationSource(source));
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiMap.setLocationSource(HuaweiModelConverter.toHuaweiLocationSource(source));
            }
        });
    }

    @Override
    public void setMapType(final int type) {
        // Gaia type 0 becomes Huawei type 1, and every other value, negatives included, becomes 2.
        // For example, setMapType(3) sends 2.
        final int huaweiType;
        if (type == 0) {
            huaweiType = 1;
        } else {
            huaweiType = 2;
        }
        if (ThreadUtils.isInUiThread()) {
            huaweiMap.setMapType(huaweiType);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiMap.setMapType(huaweiType);
            }
        });
    }

    @Override
    @Deprecated
    public void setMyLocationData(GaiaLocation location) {
        // The location layer is not fed here; the camera only animates to the given location. The
        // factory's update therefore passes the same CameraUpdateAdapter check as any
        // animateCamera call and adds to the moveCamera count.
        animateCamera(CameraUpdateFactory.getInstance().newLatLngLocation(location));
    }

    @Override
    @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
    public void setMyLocationEnabled(final boolean enabled) {
        // Only enabling is counted; disabling is still sent to huaweiMap.
        if (enabled) {
            Statistics.getInstance().add("showMyLocation");
        }
        if (ThreadUtils.isInUiThread()) {
            huaweiMap.setMyLocationEnabled(enabled);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            // The permission is declared on the enclosing method, so the lint check is suppressed
            // inside the Runnable body.
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                huaweiMap.setMyLocationEnabled(enabled);
            }
        });
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        // registerCameraListeners runs before the field is assigned. When no camera listener has
        // been set yet, both fields are still null there, so the Huawei callbacks get installed.
        registerCameraListeners();
        cameraChangeListener = listener;
    }

    /**
     * Returns only the main listener; the extra listener has no getter.
     */
    public OnCameraChangeListener getCameraChangeListener() {
        return cameraChangeListener;
    }

    public void setExtraCameraChangeListener(OnCameraChangeListener listener) {
        // Follows the same order as setOnCameraChangeListener; the extra listener shares the
        // installed Huawei callbacks and is called after the main one.
        registerCameraListeners();
        extraCameraChangeListener = listener;
    }

    /**
     * Installs the three Huawei camera callbacks only while both Gaia listener fields are null.
     * For example, setOnCameraChangeListener(a) finds both null and installs them, then
     * setExtraCameraChangeListener(b) finds a set and skips. b still gets events because the
     * callbacks read the fields on each event.
     */
    public void registerCameraListeners() {
        if (extraCameraChangeListener == null && cameraChangeListener == null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                  public void run() {
                      huaweiMap.setOnCameraMoveStartedListener(new HuaweiMap.OnCameraMoveStartedListener() {
                          @Override
                          public void onCameraMoveStarted(int reason) {
                              // The position is read and converted once per event, so both
                              // listeners get the same object; the Huawei reason code is passed
                              // through unchanged.
                              CameraPosition cameraPosition = MapModelConverter.toCameraPosition(huaweiMap.getCameraPosition());
                              if (cameraChangeListener != null) {
                                  cameraChangeListener.onCameraMoveStarted(cameraPosition, reason);
                              }
                              if (extraCameraChangeListener != null) {
                                  extraCameraChangeListener.onCameraMoveStarted(cameraPosition, reason);
                              }
                          }
                      });
                      huaweiMap.setOnCameraMoveListener(new HuaweiMap.OnCameraMoveListener() {
                          @Override
                          public void onCameraMove() {
                              // Same fan-out as the move-started callback, without a reason code.
                              CameraPosition cameraPosition = MapModelConverter.toCameraPosition(huaweiMap.getCameraPosition());
                              if (cameraChangeListener != null) {
                                  cameraChangeListener.onCameraMove(cameraPosition);
                              }
                              if (extraCameraChangeListener != null) {
                                  extraCameraChangeListener.onCameraMove(cameraPosition);
                              }
                          }
                      });
                      huaweiMap.setOnCameraIdleListener(new HuaweiMap.OnCameraIdleListener() {
                          @Override
                          public void onCameraIdle() {
                              // Same fan-out for the idle event, with the position where the
                              // camera settled.
                              CameraPosition cameraPosition = MapModelConverter.toCameraPosition(huaweiMap.getCameraPosition());
                              if (cameraChangeListener != null) {
                                  cameraChangeListener.onCameraIdle(cameraPosition);
                              }
                              if (extraCameraChangeListener != null) {
                                  extraCameraChangeListener.onCameraIdle(cameraPosition);
                              }
                          }
                      });
                  }
              });
        }
    }

    @Override
    public void setOnInfoWindowClickListener(final OnInfoWindowClickListener clickListener) {
        if (ThreadUtils.isInUiThread()) {
            // A null clickListener still installs a Huawei listener, one that ignores the click,
            // so passing null replaces any earlier listener.
            huaweiMap.setOnInfoWindowClickListener(new HuaweiMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(com.huawei.hms.maps.model.Marker marker) {
                    if (clickListener != null) {
                        clickListener.onInfoWindowClick(MapModelConverter.toMarker(marker));
                    }
                }
            });
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiMap.setOnInfoWindowClickListener(new HuaweiMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(com.huawei.hms.maps.model.Marker marker) {
                        if (clickListener != null) {
                            clickListener.onInfoWindowClick(MapModelConverter.toMarker(marker));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setOnMapClickListener(final OnMapClickListener listener) {
        if (ThreadUtils.isInUiThread()) {
            huaweiMap.setOnMapClickListener(new HuaweiMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // The Gaia listener is skipped when a polyline click set the flag, and the
                    // flag is always cleared afterwards. For example, a polyline tap sets it true,
                    // a map click that follows sees true and is dropped, and the flag returns to
                    // false, so the next plain tap goes through.
                    if (listener != null && !polylineClicked) {
                        listener.onMapClick(MapModelConverter.toLatLng(latLng));
                    }
                    polylineClicked = false;
                }
            });
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiMap.setOnMapClickListener(new HuaweiMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        if (listener != null && !polylineClicked) {
                            listener.onMapClick(MapModelConverter.toLatLng(latLng));
                        }
                        polylineClicked = false;
                    }
                });
            }
        });
    }

    @Override
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        // Always dispatched through runOnUiThread, even when already on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiMap.setOnMapLoadedCallback(new HuaweiMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        if (callback != null) {
                            callback.onMapLoaded();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setOnMapLongClickListener(final OnMapLongClickListener clickListener) {
        if (ThreadUtils.isInUiThread()) {
            huaweiMap.setOnMapLongClickListener(new HuaweiMap.OnMapLongClickListener() {
                @Override
                public void onMapLongClick(LatLng latLng) {
                    // The Huawei LatLng is converted to the Gaia type before the listener runs.
                    if (clickListener != null) {
                        clickListener.onMapLongClick(MapModelConverter.toLatLng(latLng));
                    }
                }
            });
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiMap.setOnMapLongClickListener(new HuaweiMap.OnMapLongClickListener() {
                    @Override
                    public void onMapLongClick(LatLng latLng) {
                        if (clickListener != null) {
                            clickListener.onMapLongClick(MapModelConverter.toLatLng(latLng));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setOnMarkerClickListener(final OnMarkerClickListener clickListener) {
        // Always dispatched through runOnUiThread, even when already on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiMap.setOnMarkerClickListener(new HuaweiMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(com.huawei.hms.maps.model.Marker marker) {
                        // Returns false when no listener is set; otherwise the Gaia listener's
                        // result is handed back to huaweiMap as the answer to whether the click
                        // was handled.
                        boolean ret = false;
                        if (clickListener != null) {
                            ret = clickListener.onMarkerClick(MapModelConverter.toMarker(marker));
                        }
                        return ret;
                    }
                });
            }
        });
    }

    @Override
    public void setOnMarkerDragListener(final OnMarkerDragListener dragListener) {
        // Always dispatched through runOnUiThread. All three drag phases are forwarded, each with
        // the Huawei marker converted to a Gaia Marker.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiMap.setOnMarkerDragListener(new HuaweiMap.OnMarkerDragListener() {
                    @Override
                    public void onMarkerDrag(com.huawei.hms.maps.model.Marker marker) {
                        if (dragListener != null) {
                            dragListener.onMarkerDrag(MapModelConverter.toMarker(marker));
                        }
                    }

                    @Override
                    public void onMarkerDragEnd(com.huawei.hms.maps.model.Marker marker) {
                        if (dragListener != null) {
                            dragListener.onMarkerDragEnd(MapModelConverter.toMarker(marker));
                        }
                    }

                    @Override
                    public void onMarkerDragStart(com.huawei.hms.maps.model.Marker marker) {
                        if (dragListener != null) {
                            dragListener.onMarkerDragStart(MapModelConverter.toMarker(marker));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setOnMyLocationButtonClickListener(final OnMyLocationButtonClickListener clickListener) {
        if (ThreadUtils.isInUiThread()) {
            huaweiMap.setOnMyLocationButtonClickListener(new HuaweiMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    // With no listener the result is false; otherwise the Gaia listener's boolean
                    // is returned to huaweiMap unchanged.
                    boolean ret = false;
                    if (clickListener != null) {
                        ret = clickListener.onMyLocationButtonClick();
                    }
                    return ret;
                }
            });
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiMap.setOnMyLocationButtonClickListener(new HuaweiMap.OnMyLocationButtonClickListener() {
                    @Override
                    public boolean onMyLocationButtonClick() {
                        boolean ret = false;
                        if (clickListener != null) {
                            ret = clickListener.onMyLocationButtonClick();
                        }
                        return ret;
                    }
                });
            }
        });
    }

    @Override
    public void setOnPoiClickListener(final OnPoiClickListener clickListener) {
        if (ThreadUtils.isInUiThread()) {
            huaweiMap.setOnPoiClickListener(new HuaweiMap.OnPoiClickListener() {
                @Override
                public void onPoiClick(PointOfInterest pointOfInterest) {
                    if (clickListener != null) {
                        // The Huawei point of interest is converted with MapModelConverter.toPoi
                        // before the listener sees it.
                        clickListener.onPoiClick(MapModelConverter.toPoi(pointOfInterest));
                    }
                }
            });
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiMap.setOnPoiClickListener(new HuaweiMap.OnPoiClickListener() {
                    @Override
                    public void onPoiClick(PointOfInterest pointOfInterest) {
                        if (clickListener != null) {
                            clickListener.onPoiClick(MapModelConverter.toPoi(pointOfInterest));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setOnPolylineClickListener(final OnPolylineClickListener clickListener) {
        if (ThreadUtils.isInUiThread()) {
            huaweiMap.setOnPolylineClickListener(new HuaweiMap.OnPolylineClickListener() {
                @Override
                public void onPolylineClick(com.huawei.hms.maps.model.Polyline polyline) {
                    // The flag is set before the listener runs and even when no listener is set,
                    // so any polyline tap silences the map click that follows it.
                    polylineClicked = true;
                    if (clickListener != null) {
                        clickListener.onPolylineClick(MapModelConverter.toPolyline(polyline));
                    }
                }
            });
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiMap.setOnPolylineClickListener(new HuaweiMap.OnPolylineClickListener() {
                    @Override
                    public void onPolylineClick(com.huawei.hms.maps.model.Polyline polyline) {
                        polylineClicked = true;
                        if (clickListener != null) {
                            clickListener.onPolylineClick(MapModelConverter.toPolyline(polyline));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setTrafficEnabled(final boolean enabled) {
        if (ThreadUtils.isInUiThread()) {
            // Sent straight to huaweiMap on the UI thread, or dispatched through runOnUiThread
            // from any other thread.
            huaweiMap.setTrafficEnabled(enabled);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiMap.setTrafficEnabled(enabled);
            }
        });
    }

    /**
     * Bridges Huawei camera animation callbacks to a Gaia CancelableCallback. Both methods call
     * the wrapped callback without a null check, so it must be non-null whenever an animation
     * finishes or is cancelled.
     */
    public static class CancelableCallbackAdapter implements HuaweiMap.CancelableCallback {
        private final GaiaMap.CancelableCallback callback;

        public CancelableCallbackAdapter(GaiaMap.CancelableCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCancel() {
            callback.onCancel();
        }

        @Override
        public void onFinish() {
            callback.onFinish();
        }
    }

}
