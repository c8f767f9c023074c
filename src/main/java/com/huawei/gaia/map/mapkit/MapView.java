/*
 * Hosts an HMS map view as its single child and adapts it to the base MapContainerView contract.
 * Lifecycle calls are forwarded to the HMS view, and its saved state is kept in a nested bundle.
 * getMapAsync lazily wraps the HMS map in one MapKitMap, which is then reused for every later
 * caller. As a settings listener, the view moves or hides the my-location button and drives the
 * scale view from camera changes.
 */
package com.huawei.gaia.map.mapkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.gaia.map.base.GaiaMap;
import com.huawei.gaia.map.base.MapContainerView;
import com.huawei.gaia.map.base.OnMapReadyCallback;
import com.huawei.gaia.map.base.model.CameraPosition;
import com.huawei.gaia.map.base.model.GaiaMapOptions;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.mapkit.adapter.HuaweiModelConverter;
import com.huawei.gaia.map.util.clustering.ClusterManager;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.HuaweiMapOptions;

import java.lang.reflect.Method;

public class MapView extends MapContainerView implements com.huawei.gaia.map.base.UiSettings.OnSettingChangeListener {

    /**
     * Every constructor creates this in init, so the lifecycle methods call it without a null
     * check.
     */
    private com.huawei.hms.maps.MapView mapView;

    /**
     * Null until the first HMS map-ready callback; after that, getMapAsync hands this same
     * instance to every caller.
     */
    private MapKitMap map;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, GaiaMapOptions.createFromAttributes(context, attrs, 2));
    }

    public MapView(Context context, GaiaMapOptions options) {
        super(context);
        init(context, options);
    }

    private void init(Context context, GaiaMapOptions options) {
        HuaweiMapOptions huaweiMapOptions = HuaweiModelConverter.toHuaweiMapOptions(options);
        mapView = new com.huawei.hms.maps.MapView(context, huaweiMapOptions);
        removeAllViews();
        addView(mapView);
    }

    /**
     * Looks up the button by tag inside the HMS view and does nothing if it is not there. When
     * enabled, only position 1 is handled: top-right gravity, top and right margins from
     * my_location_button_margin, and visible. Any other position leaves the button as it is. When
     * disabled, the button is hidden with GONE whatever the position.
     */
    public synchronized void updateMyLocationButton(boolean enabled, int position) {
        View buttonView = mapView.findViewWithTag("MapMyLocationButton");
        if (buttonView != null) {
            if (enabled) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) buttonView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.my_location_button_margin);
                switch (position) {
                    case 1:
                        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                        layoutParams.setMargins(0, margin, margin, 0);
                        layoutParams.setMarginEnd(margin);
                        buttonView.setVisibility(VISIBLE);
                        break;
                    default:
                        break;
                }
            } else {
                buttonView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void getMapAsync(final OnMapReadyCallback callback) {
        // Once the map exists, the callback runs synchronously on the calling thread; otherwise it
        // runs when the HMS view reports that it is ready.
        if (map != null) {
            callback.onMapReady(map);
        } else {
            mapView.getMapAsync(new com.huawei.hms.maps.OnMapReadyCallback() {
                @Override
                public void onMapReady(HuaweiMap huaweiMap) {
                    // Several getMapAsync calls made before the map is ready each register an HMS
                    // callback. This check makes the first one create the MapKitMap and the rest
                    // reuse it.
                    if (map == null) {
                        map = new MapKitMap(getContext(), huaweiMap, MapView.this);
                    }
                    callback.onMapReady(map);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The HMS view's state lives in its own bundle under MapViewBundleKey, the same key
        // onSaveInstanceState writes. With no saved state, or no such entry, the HMS view gets
        // null.
        Bundle mapViewSavedInstanceState = (savedInstanceState != null)
                ? savedInstanceState.getBundle("MapViewBundleKey") : null;
        mapView.onCreate(mapViewSavedInstanceState);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onDestroy() {
        // Location is switched off before the HMS view is destroyed. A cluster manager, or a
        // subclass of it, is destroyed too. A reflection failure is only logged, and the HMS view
        // is destroyed regardless.
        if (map != null) {
            map.setMyLocationEnabled(false);
            GaiaMap.OnCameraChangeListener listener = map.getCameraChangeListener();
            if (listener instanceof ClusterManager) {
                try {
                    Method destroy = ClusterManager.class.getDeclaredMethod("destroy");
                    destroy.invoke(listener);
                } catch (Exception e) {
                    Logger.w("GaiaMap-mapkit", e);
                }
            }
        }
        // Reached even when no map was ever created, so the HMS view is destroyed in every case.
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
    }

    @Override
    public void onMyLocationButtonChanged(boolean enabled, int position) {
        updateMyLocationButton(enabled, position);
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // An existing nested bundle is reused. A new one is put into outState before the HMS view
        // fills it, which works because the same Bundle object is filled after being stored.
        Bundle mapViewSaveState = outState.getBundle("MapViewBundleKey");
        if (mapViewSaveState == null) {
            mapViewSaveState = new Bundle();
            outState.putBundle("MapViewBundleKey", mapViewSaveState);
        }
        mapView.onSaveInstanceState(mapViewSaveState);
    }

    @Override
    public void onScaleChanged(boolean scaleEnabled, Point position) {
        // The scale view is laid out for the map type first, then seeded from the current camera
        // so it is correct before any camera movement.
        setupScaleView(scaleEnabled, position, map.getType());
        if (scaleEnabled) {
            CameraPosition cameraPosition = map.getCameraPosition();
            if (cameraPosition != null) {
                updateScaleView(cameraPosition.getTarget(), cameraPosition.getZoom());
            }
            // Updates on every move and on idle go through the map's extra camera listener, not
            // the one onDestroy checks for a ClusterManager; disabling the scale clears it with
            // null.
            map.setExtraCameraChangeListener(new GaiaMap.OnCameraChangeListener() {
                @Override
                public void onCameraIdle(CameraPosition cameraPosition) {
                    updateScaleView(cameraPosition.getTarget(), cameraPosition.getZoom());
                }

                @Override
                public void onCameraMove(CameraPosition cameraPosition) {
                    updateScaleView(cameraPosition.getTarget(), cameraPosition.getZoom());
                }

                @Override
                public void onCameraMoveStarted(CameraPosition cameraPosition, int reason) {
                }
            });
        } else {
            map.setExtraCameraChangeListener(null);
        }
    }

    @Override
    public void onStart() {
        mapView.onStart();
    }

    @Override
    public void onStop() {
        mapView.onStop();
    }

}
