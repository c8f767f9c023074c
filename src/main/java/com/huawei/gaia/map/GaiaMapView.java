/*
 * Map view that picks a concrete map view for the current map type, adds it as its only child, and
 * forwards lifecycle calls and getMapAsync to it. When the type has no implementation, the
 * delegate is null and every forwarded call is skipped. setMapOptions rebuilds the child with new
 * options and destroys the view it replaced.
 */
package com.huawei.gaia.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.huawei.gaia.map.base.GaiaMap;
import com.huawei.gaia.map.base.MapContainerView;
import com.huawei.gaia.map.base.OnMapReadyCallback;
import com.huawei.gaia.map.base.model.GaiaMapOptions;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.Statistics;
import com.huawei.gaia.map.mapkit.MapView;

/**
 * @file GaiaMapView.java
 * @brief 第三方地图加载接口
 */
public final class GaiaMapView extends MapContainerView {
    /**
     * Null until initMap meets a supported type; it is replaced each time initMap builds a new
     * view.
     */
    private MapContainerView delegate;

    public GaiaMapView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * 构造GaiaMapView
     */
    public GaiaMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initMap(context, GaiaMapOptions.createFromAttributes(context, attributeSet, 0));
    }

    /**
     * 构造GaiaMapView
     */
    public GaiaMapView(Context context, GaiaMapOptions options) {
        // Chains through the attribute constructor, so initMap runs twice. The first run uses
        // options built from null attributes, and the second uses these options, whose view
        // replaces the first child.
        this(context);
        initMap(context, options);
    }

    /**
     * 初始化地图
     */
    private void initMap(Context context, GaiaMapOptions options) {
        int type = MapsInitializer.getType();
        Logger.i("GaiaMap-sdk", "initMap:" + type + ',' + options);
        // Types 2, 3 and 5 clear the delegate, while an unlisted type leaves any earlier delegate
        // in place.
        switch (type) {
            case 1: // Baidu
                delegate = new com.huawei.gaia.map.baidu.MapView(context, options);
                break;
            case 2: // Google
                delegate = null;
                Logger.i("GaiaMap-sdk", "GaiaMapView.initMap: GOOGLE not support");
                break;
            case 3: // AMap
                delegate = null;
                Logger.i("GaiaMap-sdk", "GaiaMapView.initMap: AMAP not support");
                break;
            case 5: // AMap 2D
                delegate = null;
                Logger.i("GaiaMap-sdk", "GaiaMapView.initMap: AMAP2D not support");
                break;
            case 4: // MapKit
                delegate = new MapView(context, options);
                break;
            default:
                break;
        }
        if (delegate != null) {
            // removeAllViews keeps only the newest delegate as a child. The loadMap count is added
            // once for each view built.
            removeAllViews();
            addView(delegate);
            Statistics.getInstance().add("loadMap");
        }
    }

    @Override
    public void getMapAsync(OnMapReadyCallback readyCallback) {
        if (delegate != null) {
            // The wrapper drops a null readyCallback. Without a delegate, the callback is never
            // called.
            delegate.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GaiaMap map) {
                    if (readyCallback != null) {
                        readyCallback.onMapReady(map);
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (delegate != null) {
            delegate.onCreate(bundle);
        }
    }

    @Override
    public void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        if (delegate != null) {
            delegate.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public void onResume() {
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (delegate != null) {
            delegate.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onStart() {
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onStop() {
        if (delegate != null) {
            delegate.onStop();
        }
    }

    /**
     * 配置 MapOptions
     */
    public void setMapOptions(GaiaMapOptions options) {
        // The old view is kept so it can be destroyed after the new one is attached. If the new
        // type has no implementation, the old view is destroyed and delegate becomes null. An
        // unlisted type keeps the same delegate, so nothing is destroyed.
        MapContainerView old = delegate;
        initMap(getContext(), options);
        if (old != null && old != delegate) {
            old.onDestroy();
        }
    }
}
