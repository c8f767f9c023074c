/*
 * Lets the user pick a location. The map opens on the center of the "bounds" extra at zoom 18, and
 * a pin image is placed over that center. Tapping btn_place returns the map coordinate under the
 * pin. The pin is a plain ImageView positioned in screen pixels, so panning moves the map beneath
 * it and changes the coordinate returned. updateMarker and onClick share halfWidthF and
 * halfHeightF to convert between the pin's corner and its tip.
 */
package com.huawei.gaia.map;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RestrictTo;
import androidx.fragment.app.FragmentActivity;

import com.huawei.gaia.map.base.GaiaMap;
import com.huawei.gaia.map.base.OnMapReadyCallback;
import com.huawei.gaia.map.base.UiSettings;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.LatLngBounds;
import com.huawei.gaia.map.base.utils.Logger;

/**
 * 选择
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PlaceActivity extends FragmentActivity implements View.OnClickListener {
    private GaiaMapView mapView;
    private LatLngBounds bounds;
    private GaiaMap map;
    private ImageView markerView;
    /**
     * The horizontal offset is half the drawable width and the vertical offset is the full height,
     * so the pin's tip is its bottom-centre.
     */
    private float halfWidthF;
    private float halfHeightF;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bounds = getIntent().getParcelableExtra("bounds");
        // Without bounds there is no center to show; finishing without setResult leaves the result
        // as RESULT_CANCELED.
        if (bounds == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_place);

        initMap();
        // getMapAsync is registered in initMap before the view receives onCreate.
        mapView.onCreate(savedInstanceState);

        setupClickListener();
    }

    private void setupClickListener() {
        findViewById(R.id.btn_place).setOnClickListener(this);
    }

    private void initMap() {
        markerView = findViewById(R.id.iv_marker);

        mapView = findViewById(R.id.map_view);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GaiaMap gaiaMap) {
                // updateMarker returns early while the projection is null, so the load callback
                // gives it a second try after the call at the end of onMapReady.
                gaiaMap.setOnMapLoadedCallback(new GaiaMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        // 防止未准备好
                        refreshMarker(PlaceActivity.this);
                    }
                });
                // Stored so updateMarker and onClick can reach the projection.
                map = gaiaMap;
                UiSettings uiSettings = gaiaMap.getUiSettings();
                // 设置是否显示定位按钮
                uiSettings.setMyLocationButtonEnabled(true);
                // 设置是否可触发定位并显示定位层
                gaiaMap.setMyLocationEnabled(true);
                // 设置是否允许手势
                uiSettings.setAllGesturesEnabled(true);
                // 设置是否显示缩放按钮
                uiSettings.setZoomControlsEnabled(true);
                // 将地图移动到区域中心
                if (GaiaCameraUpdateFactory.getInstance() != null) {
                    // Runs only when the factory instance exists; otherwise the pin is still
                    // placed over the bounds center wherever that falls on screen.
                    gaiaMap.moveCamera(GaiaCameraUpdateFactory.getInstance().newLatLngZoom(bounds.getCenter(), 18.0f));
                }
                refreshMarker(PlaceActivity.this);
            }
        });
    }

    /**
     * Static helper the anonymous callbacks use to reach updateMarker.
     */
    private static void refreshMarker(PlaceActivity placeActivity) {
        placeActivity.updateMarker();
    }

    private void updateMarker() {
        if (map == null || map.getProjection() == null) {
            return;
        }
        LatLng center = bounds.getCenter();
        // Example: with a 48x64 drawable and the center at screen (500, 800), the view's corner
        // goes to (476, 736), so its bottom-centre tip sits on the center.
        Point screenP = map.getProjection().toScreenLocation(center);
        Logger.i("GaiaMap-sdk", "updateMarker:" + screenP);
        if (screenP != null) {
            Drawable drawable = markerView.getDrawable();
            // A missing drawable gives zero offsets, which puts the view's corner on the point.
            halfWidthF = drawable != null ? (drawable.getIntrinsicWidth() / 2.0f) : 0.0f;
            // Dividing by 1.0f keeps the full height as the offset.
            halfHeightF = drawable != null ? (drawable.getIntrinsicHeight() / 1.0f) : 0.0f;
            markerView.setX(screenP.x - halfWidthF);
            markerView.setY(screenP.y - halfHeightF);

            markerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent resultIt = new Intent();
        // When the pin is not visible, no lat_lng extra is added, but RESULT_OK is still returned.
        if (markerView != null && markerView.getVisibility() == View.VISIBLE) {
            // Adds the offsets back to recover the tip, so (476, 736) returns to (500, 800); the
            // int cast truncates any fraction.
            Point screenP = new Point((int) (markerView.getX() + halfWidthF),
                    (int) (markerView.getY() + halfHeightF));
            LatLng latLng = map.getProjection().fromScreenLocation(screenP);
            Logger.i("GaiaMap-sdk", "onResult:" + latLng);

            resultIt.putExtra("lat_lng", latLng);
        }
        setResult(RESULT_OK, resultIt);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }
}
