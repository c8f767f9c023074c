/*
 * Shows a Baidu map inside a MapContainerView. initMap creates the Baidu view only after the SDK
 * has been initialized, adds it as a child and wraps it in a BaiduMap. It then places a
 * my-location button over the map using the current UiSettings. Lifecycle calls from the host pass
 * on to the Baidu view and switch location updates on and off. getMapAsync hands the wrapper to
 * callers through posted callbacks.
 */
package com.huawei.gaia.map.baidu;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapcom.BMapManager;
import com.huawei.gaia.map.baidu.adapter.GaiaBaiduConverter;
import com.huawei.gaia.map.base.GaiaMap;
import com.huawei.gaia.map.base.MapContainerView;
import com.huawei.gaia.map.base.OnMapReadyCallback;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.GaiaMapOptions;
import com.huawei.gaia.map.base.utils.Logger;

/**
 * 地图视图，用于嵌入到APP中显示地图
 *
 */
public class MapView extends MapContainerView implements View.OnClickListener, UiSettings.OnSettingChangeListener {

    /**
     * Stays null when initMap returned early or failed before building the wrapper; the methods
     * that use it check it first, so the view then stays empty.
     */
    private BaiduMap baiduMap;

    /**
     * Created the first time the button is enabled; after that it is only shown or hidden.
     */
    private ImageView myLocationButton;

    public MapView(Context context) {
        // Delegates with null attributes, so options come from
        // GaiaMapOptions.createFromAttributes(context, null, 1).
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, GaiaMapOptions options) {
        super(context);
        initMap(context, options);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMap(context, GaiaMapOptions.createFromAttributes(context, attrs, 1));
    }

    /**
     * Static accessor that returns null if map creation did not succeed.
     */
    public static BaiduMap getBaiduMap(MapView mapView) {
        return mapView.baiduMap;
    }

    @Override
    public void getMapAsync(final OnMapReadyCallback readyCallback) {
        // With no map the callback is never called. Posting defers onMapReady to a later pass of
        // the view's message queue, so it arrives asynchronously even when the map already exists.
        if (baiduMap != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    readyCallback.onMapReady(getBaiduMap(MapView.this));
                }
            });
        }
    }

    public void getMapAsync(final OnMapReadyCallback readyCallback, final OnMapLoadedCallback loadedCallback) {
        if (baiduMap != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    readyCallback.onMapReady(getBaiduMap(MapView.this));
                }
            });
            // The load listener runs once: it posts the loaded callback and then clears itself, so
            // later loads do not fire it again.
            baiduMap.getMapView().getMap().setOnMapLoadedCallback(new com.baidu.mapcom.map.BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            loadedCallback.onMapLoaded();
                        }
                    });
                    getBaiduMap(MapView.this).getMapView().getMap().setOnMapLoadedCallback(null);
                }
            });
        }
    }

    /**
     * Map loaded callback interface
     */
    public interface OnMapLoadedCallback {

        /**
         * on map loaded.
         */
        void onMapLoaded();
    }

    /**
     * The SDK must already be initialized (BMapManager has a context), otherwise nothing is
     * created. Existing children are removed before the Baidu view is added. Any exception is only
     * logged, and baiduMap stays null if it was thrown before the wrapper was built.
     */
    private void initMap(Context context, GaiaMapOptions options) {
        try {
            if (BMapManager.getContext() == null) {
                Logger.w("GaiaMap-Base", "please first call MapsInitializer.initializer() method.");
                return;
            }
            com.baidu.mapcom.map.MapView baiduMapView = new com.baidu.mapcom.map.MapView(context, GaiaBaiduConverter.toBaiduMapOptions(options));
            removeAllViews();
            addView(baiduMapView);
            baiduMap = new BaiduMap(baiduMapView, this);
            final UiSettings uiSettings = baiduMap.getUiSettings();
            updateMyLocationButton(uiSettings.isMyLocationButtonEnabled(), uiSettings.getMyLocationButtonPosition());
            // Children are not clipped to this view's padding.
            setClipToPadding(false);
        } catch (Exception e) {
            Logger.w("GaiaMap-Base", e);
        }
    }

    /**
     * update my location button
     *
     * @param enabled       is my location button enabled
     * @param gaiaGravity   gaia button position, 1 places the button at the top right, anything else at the bottom left
     */
    public synchronized void updateMyLocationButton(boolean enabled, final int gaiaGravity) {
        if (enabled) {
            if (myLocationButton == null) {
                myLocationButton = new ImageView(getContext(), null);
                myLocationButton.setImageResource(R.drawable.ic_my_location);
                myLocationButton.setOnClickListener(this);
                myLocationButton.setId(R.id.btn_my_location);
                addView(myLocationButton);
            }
            // Fresh layout params are built on every call, so the corner and margins always follow
            // the latest gaiaGravity. Margins go only on the two edges the button sits against.
            int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.my_location_button_margin);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            if (gaiaGravity == 1) {
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                params.rightMargin = margin;
                params.topMargin = margin;
            } else {
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.leftMargin = margin;
                params.bottomMargin = margin;
            }
            myLocationButton.setLayoutParams(params);
            myLocationButton.setVisibility(VISIBLE);
        } else {
            if (myLocationButton != null) {
                myLocationButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (baiduMap != null) {
            GaiaMap.OnMyLocationButtonClickListener listener = baiduMap.getMyLocationButtonClickListener();
            // The app's listener gets the first chance, and returning true consumes the click.
            // Otherwise, or when no listener is set, the camera animates to the current location.
            // Nothing happens when that location is null.
            if (listener == null || !listener.onMyLocationButtonClick()) {
                GaiaLocation location = baiduMap.getMyLocation();
                if (location != null) {
                    baiduMap.animateCamera(CameraUpdateFactory.getInstance().newLatLngLocation(location));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (baiduMap != null) {
            baiduMap.getMapView().onCreate(getContext(), savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the wrapper, then destroys the Baidu view, then stops location updates.
        if (baiduMap != null) {
            baiduMap.release();
            baiduMap.getMapView().onDestroy();
            baiduMap.deactivateLocation();
        }
    }

    /**
     * Low-memory, start and stop events are not passed on to the Baidu view.
     */
    @Override
    public void onLowMemory() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (baiduMap != null) {
            baiduMap.getMapView().onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        if (baiduMap != null) {
            baiduMap.getMapView().onResume();
            // Location updates run only between onResume and onPause or onDestroy, in step with
            // the Baidu view's resume and pause.
            baiduMap.activateLocation();
        }
    }

    @Override
    public void onPause() {
        if (baiduMap != null) {
            baiduMap.getMapView().onPause();
            baiduMap.deactivateLocation();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    /**
     * UiSettings calls this on the UI thread when the button's enabled state or position changes.
     */
    @Override
    public void onMyLocationButtonChanged(boolean enable, int gaiaGravity) {
        updateMyLocationButton(enable, gaiaGravity);
    }

    /**
     * Scale control changes cause no action here.
     */
    @Override
    public void onScaleChanged(boolean enable, Point position) {

    }
}
