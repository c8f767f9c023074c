package com.huawei.hms.maps.provider.inhuawei;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.maps.HuaweiMapOptions;
import com.huawei.hms.maps.InternalMapOptions;
import com.huawei.hms.maps.LiteMapViewImpl;
import com.huawei.hms.maps.MapClientIdentify;
import com.huawei.hms.maps.MapReadyListener;
import com.huawei.hms.maps.MapViewImpl;
import com.huawei.hms.maps.foundation.logpush.LogPushScheduler;
import com.huawei.hms.maps.foundation.logpush.ServiceLogPusher;
import com.huawei.hms.maps.foundation.utils.RegionUtil;
import com.huawei.hms.maps.internal.IMapViewDelegate;
import com.huawei.hms.maps.internal.IOnMapReadyCallback;
import com.huawei.hms.maps.provider.cache.MapCache;
import com.huawei.hms.maps.provider.cache.MapTypeView;
import com.huawei.hms.maps.provider.logpush.CdnLogPusher;
import com.huawei.hms.maps.provider.logpush.UserEventLogPusher;
import com.huawei.hms.maps.provider.util.MapConfigManager;
import com.huawei.hms.maps.provider.util.MapFeatureSwitch;
import com.huawei.hms.maps.provider.util.MapOptionsConverter;
import com.huawei.hms.maps.provider.util.MapViewTypeUpdater;
import com.huawei.hms.maps.provider.util.TileIdsCache;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.map.mapapi.HWMap;

public class MapViewDelegate extends IMapViewDelegate.Stub {
    private Context context;

    private MapTypeView mapTypeView;

    /**
     * Lite or full view, chosen once in initMap. Every lifecycle call is forwarded to it.
     */
    private MapViewImpl mapView;

    private HuaweiMapOptions options;

    // SDK interface
    private HWMap hwMap;

    /**
     * Set only when the map becomes ready and null before that, which onDestroy checks.
     */
    private IHuaweiMapDelegate mapDelegate;

    private IHuaweiMapDelegate huaweiMapDelegate;

    /**
     * Created in onCreate and wrapped by the listener that is installed on the native map when it
     * is ready.
     */
    private MapCache mapCache;

    private boolean liteMode;

    public MapViewDelegate(Context context, HuaweiMapOptions options) {
        // Defaults to a full, non-lite map view.
        this(context, options, false);
    }

    public MapViewDelegate(Context context, HuaweiMapOptions options, boolean liteMode) {
        // Assigned before initMap because initMap reads it to choose LiteMapViewImpl or
        // MapViewImpl.
        this.liteMode = liteMode;
        initMap(context, options);
    }

    @Override
    public IHuaweiMapDelegate getMap() {
        LogM.d("IMapViewDelegate", "getMap");
        return huaweiMapDelegate;
    }

    private void initMap(Context context, HuaweiMapOptions options) {
        this.context = context;
        this.options = options;
        // Options are published to the shared MapConfigManager before the view exists.
        MapConfigManager.getInstance().setMapOptions(this.options);
        InternalMapOptions hwMapOptions = MapOptionsConverter.convert(this.context, options);
        LogM.d("IMapViewDelegate", "hwMapOptions litemode " + hwMapOptions.getLiteMode());
        this.mapView = liteMode ? new LiteMapViewImpl(this.context, hwMapOptions) : new MapViewImpl(this.context, hwMapOptions);

        if (options != null) {
            Boolean zOrderOnTop = this.options.getZOrderOnTop();
            // A null Boolean means the option was never set, so only an explicit true or false is
            // forwarded.
            if (zOrderOnTop != null) {
                zOrderOnTop(zOrderOnTop);
            }
        }
    }

    public View getMapView() {
        LogM.i("IMapViewDelegate", "getMapView");
        // Without options the overlay uses map type 1; otherwise it uses the type from the
        // options.
        if (this.options == null) {
            this.mapTypeView = new MapTypeView(this.context, 1);
        } else {
            this.mapTypeView = new MapTypeView(this.context, this.options.getMapType());
        }
        // The overlay becomes a child of the map view, so the view returned already contains it.
        this.mapView.addView(this.mapTypeView.getView());
        return this.mapView;
    }

    @Override
    public void onPause() {
        LogM.i("IMapViewDelegate", "onPause");
        // Region tracking is paused before the map view here, and onResume resumes it before the
        // map view too.
        RegionUtil.onPause();
        this.mapView.onPause();
    }

    @Override
    public void onResume() {
        LogM.i("IMapViewDelegate", "onResume");
        RegionUtil.onResume();
        this.mapView.onResume();
    }

    @Override
    public void onEnterAmbient(Bundle bundle) {
        LogM.d("IMapViewDelegate", "onEnterAmbient");
    }

    @Override
    public void onExitAmbient() {
        LogM.d("IMapViewDelegate", "onExitAmbient");
    }

    @Override
    public void onStart() {
        LogM.i("IMapViewDelegate", "onStart");
        // Starting flushes every pending log batch at once and disables the tile id cache and the
        // feature switch; onStop repeats the same steps without logging.
        ServiceLogPusher.pushImmediately();
        LogPushScheduler.pushImmediately();
        UserEventLogPusher.pushImmediately();
        CdnLogPusher.pushImmediately();
        TileIdsCache.setEnabled(false);
        MapFeatureSwitch.setEnabled(false);
    }

    @Override
    public void onStop() {
        ServiceLogPusher.pushImmediately();
        LogPushScheduler.pushImmediately();
        UserEventLogPusher.pushImmediately();
        CdnLogPusher.pushImmediately();
        TileIdsCache.setEnabled(false);
        MapFeatureSwitch.setEnabled(false);
    }

    @Override
    public void onLowMemory() {
        LogM.d("IMapViewDelegate", "onLowMemory");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogM.i("IMapViewDelegate", "onCreate");
        // mapCache must exist before the ready listener in getMapAsync runs, because that listener
        // wraps it.
        this.mapCache = new MapCache();
        this.mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LogM.i("IMapViewDelegate", "onDestroy");
        // The map delegate exists only once the map has become ready, so a destroy that comes
        // earlier skips it.
        if (this.mapDelegate != null) {
            this.mapDelegate.destroyHuaweiMapImpl();
        }
        this.mapTypeView = null;
        this.mapView.onDestroy();
    }

    @Override
    public void getMapAsync(final IOnMapReadyCallback callback) {
        LogM.i("IMapViewDelegate", "getMapAsync");
        this.mapView.getMapAsync(new MapReadyListener() {
            @Override
            public void onMapReady(@NonNull HWMap hwmap) {
                MapViewDelegate.this.hwMap = hwmap;
                // One listener instance takes all four roles, so URL requests, cancels, error
                // reports and VMP changes all reach the same cache.
                MapCache.MapCacheListener urlRequestListener = new MapCache.MapCacheListener(MapViewDelegate.this.mapCache);
                MapViewDelegate.this.hwMap.setUrlRequestListener(urlRequestListener);
                MapViewDelegate.this.hwMap.setUrlCancelListener(urlRequestListener);
                MapViewDelegate.this.hwMap.setErrorReportListener(urlRequestListener);
                MapViewDelegate.this.hwMap.setVmpChangedListener(urlRequestListener);
                LogM.i("IMapViewDelegate", "onMapReady");
                MapViewDelegate.this.mapDelegate = new IHuaweiMapDelegate(MapViewDelegate.this.context, MapViewDelegate.this.hwMap);
                MapViewTypeUpdater.update(MapViewDelegate.this.hwMap);
                // Passes the current overlay. If neither getView nor getMapView has run yet, this
                // is null.
                MapViewDelegate.this.mapDelegate.setCopyrightDelegate(MapViewDelegate.this.mapTypeView);
                MapViewDelegate.this.huaweiMapDelegate = MapViewDelegate.this.mapDelegate;
                MapConfigManager.getInstance().setMapDelegate(MapViewDelegate.this.mapDelegate);
                try {
                    // Clears any map-loaded callback before the client receives the delegate.
                    MapViewDelegate.this.huaweiMapDelegate.setOnMapLoadedCallback(null);
                    // Region hooks bracket the client callback. The finally block runs
                    // onMapReadyEnd even when the callback throws.
                    RegionUtil.onMapReadyStart();
                    callback.onMapReady(MapViewDelegate.this.huaweiMapDelegate);
                } catch (RemoteException e) {
                    LogM.d("IMapViewDelegate", "RemoteException" + e);
                } finally {
                    RegionUtil.onMapReadyEnd();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        LogM.d("IMapViewDelegate", "onSaveInstanceState");
        this.mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void setActivity(IObjectWrapper wrapper) {
        // The wrapped object is unwrapped and cast to Context; any other type fails the cast.
        MapClientIdentify.setAppContext((Context) ObjectWrapper.unwrap(wrapper));
    }

    public void setActivity(Context activity) {
        MapClientIdentify.setAppContext(activity);
    }

    @Override
    public IObjectWrapper getView() {
        LogM.i("IMapViewDelegate", "getView");
        // Same overlay setup as getMapView, but the view is returned wrapped for the binder.
        if (this.options == null) {
            this.mapTypeView = new MapTypeView(this.context, 1);
        } else {
            this.mapTypeView = new MapTypeView(this.context, this.options.getMapType());
        }
        this.mapView.addView(this.mapTypeView.getView());
        return ObjectWrapper.wrap(this.mapView);
    }

    @Override
    public void zOrderOnTop(boolean onTop) {
        // Only logs the requested value.
        LogM.d("IMapViewDelegate", "zOrderOnTop " + onTop);
    }
}
