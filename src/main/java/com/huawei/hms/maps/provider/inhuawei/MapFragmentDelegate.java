package com.huawei.hms.maps.provider.inhuawei;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.maps.HuaweiMapOptions;
import com.huawei.hms.maps.MapClientIdentify;
import com.huawei.hms.maps.bbh;
import com.huawei.hms.maps.bbn;
import com.huawei.hms.maps.bbr;
import com.huawei.hms.maps.bbt;
import com.huawei.hms.maps.foundation.logpush.bac;
import com.huawei.hms.maps.foundation.utils.baf;
import com.huawei.hms.maps.internal.IMapFragmentDelegate;
import com.huawei.hms.maps.internal.IOnMapReadyCallback;
import com.huawei.hms.maps.provider.cache.baa;
import com.huawei.hms.maps.provider.cache.bai;
import com.huawei.hms.maps.provider.logpush.bab;
import com.huawei.hms.maps.provider.util.bae;
import com.huawei.hms.maps.provider.util.bah;
import com.huawei.hms.maps.provider.util.baj;
import com.huawei.hms.maps.provider.util.ban;
import com.huawei.hms.maps.provider.util.bao;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.map.mapapi.HWMap;

/**
 * Map fragment delegate that forwards the fragment lifecycle to the map fragment implementation
 * and hands out the map delegate once the map is ready.
 */
public class MapFragmentDelegate extends IMapFragmentDelegate.Stub {
    private HuaweiMapOptions mapOptions;

    /**
     * Null until the onMapReady callback in getMapAsync assigns it.
     */
    private IHuaweiMapDelegate mapDelegate;
    private Context context;

    /**
     * view added over the map, also used as the copyright delegate
     */
    private baa mapView;

    /**
     * map delegate wrapping {@link HWMap}
     */
    private IHuaweiMapDelegate hwMapDelegate;

    /**
     * Created in onCreate, or lazily in onCreateView, and handed to the cache listener built in
     * onMapReady.
     */
    private bai cacheManager;

    /**
     * Assigned only when the map becomes ready.
     */
    private HWMap hwMap;

    /**
     * Assigned once in initFragment; every lifecycle method dereferences it without a null check.
     */
    private bbr fragmentImpl;

    /**
     * Read by initFragment to pick the factory, so it has to be set before initFragment runs.
     */
    private boolean liteMode = false;

    /**
     * Use MapFragmentDelegate, init the class with context and mapOptions.
     *
     * @param context  context
     * @param options {@link HuaweiMapOptions}
     */
    public MapFragmentDelegate(Context context, HuaweiMapOptions options) {
        // The two-argument form always builds the normal-mode implementation.
        this(context, options, false);
    }

    /**
     * Constructor
     *
     * @param context  Context
     * @param options {@link HuaweiMapOptions}
     * @param isLiteMode The values {@code true} and {@code false} are LiteMode and NormalMode,respectively.
     */
    public MapFragmentDelegate(Context context, HuaweiMapOptions options, boolean isLiteMode) {
        // This assignment must come before initFragment, which reads liteMode to choose between
        // bbt.b and bbr.a.
        this.liteMode = isLiteMode;
        this.initFragment(context, options);
    }

    /**
     * Obtains the map delegate, which is set once the map is ready.
     *
     * @return IHuaweiMapDelegate
     */
    @Override
    public IHuaweiMapDelegate getMap() {
        LogM.d("IMapFragmentDelegate", "getMap: ");
        // Returns null if called before the getMapAsync callback has fired.
        return this.mapDelegate;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    public void onActivityCreated(Bundle bundle) {
        // Pointing the bundle at this module's class loader lets it unparcel classes defined here;
        // a null bundle is forwarded unchanged.
        if (bundle != null) {
            bundle.setClassLoader(MapFragmentDelegate.class.getClassLoader());
        }
        this.fragmentImpl.onActivityCreated(bundle);
    }

    /**
     * Call when map is attached to the parent activity.
     * @param bundle {@link IObjectWrapper}
     */
    @Override
    public void onAttach(IObjectWrapper bundle) {
        // The cast throws ClassCastException if the wrapped object is not an Activity.
        Activity activity = (Activity) ObjectWrapper.unwrap(bundle);
        // 设置appContext
        MapClientIdentify.setAppContext(activity);
        // 必须是activity
        this.fragmentImpl.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogM.i("IMapFragmentDelegate","onCreate");
        // Each onCreate replaces any earlier cache manager with a fresh one.
        cacheManager = new bai();
        this.fragmentImpl.a();
    }

    /**
     * Inflates the layout of the map fragment.
     *
     * @param layoutInflater 布局填充器
     * @param viewGroup 父容器
     * @param bundle saved state
     * @return View
     */
    @Override
    public IObjectWrapper onCreateView(IObjectWrapper layoutInflater, IObjectWrapper viewGroup, Bundle bundle) {
        LogM.i("IMapFragmentDelegate","onCreateView");
        // Covers onCreateView being called without a preceding onCreate.
        if (cacheManager == null) {
            cacheManager = new bai();
        }
        LayoutInflater mInflater = (LayoutInflater) ObjectWrapper.unwrap(layoutInflater);
        ViewGroup parent = (ViewGroup)ObjectWrapper.unwrap(viewGroup);
        View v = fragmentImpl.onCreateView(mInflater, parent, bundle);
        // The overlay is created and added only when the inflated view is a ViewGroup; otherwise
        // mapView keeps its previous value, which is null on first use.
        if (v instanceof ViewGroup) {
            int mapType;
            // Without options the overlay falls back to map type 1.
            if (mapOptions == null) {
                mapType = 1;
                mapView = new baa(context, mapType);
            } else {
                mapType = mapOptions.getMapType();
                mapView = new baa(context, mapType);
            }
            ((ViewGroup) v).addView(mapView.a());
        }
        return ObjectWrapper.wrap(v);
    }

    /**
     * Called when this fragment is about to destroy.
     */
    @Override
    public void onDestroy() {
        LogM.i("IMapFragmentDelegate","onDestroy");
        this.fragmentImpl.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogM.i("IMapFragmentDelegate","onDestroyView");
        // hwMapDelegate is still null if the map never became ready, so the map implementation is
        // only destroyed when it was built.
        if (hwMapDelegate != null) {
            hwMapDelegate.destroyHuaweiMapImpl();
        }
        mapView = null;
        this.fragmentImpl.onDestroyView();
    }

    @Override
    public void onEnterAmbient(Bundle bundle) {
        this.fragmentImpl.a(bundle);
    }

    @Override
    public void onExitAmbient() {
        this.fragmentImpl.b();
    }

    @Override
    public void onInflate(IObjectWrapper bundle, HuaweiMapOptions huaweiMapOptions, Bundle savedInstanceState) {
        // Thread policy is relaxed to permitAll only for the inflate call and restored in finally,
        // even if onInflate throws; the attribute set is passed as null.
        StrictMode.ThreadPolicy originThreadPolicy = StrictMode.getThreadPolicy();
        StrictMode.ThreadPolicy permitDiskPolicy =
                new StrictMode.ThreadPolicy.Builder(originThreadPolicy).permitAll().build();
        StrictMode.setThreadPolicy(permitDiskPolicy);
        try {
            Context inflateContext = (Context) ObjectWrapper.unwrap(bundle);
            this.fragmentImpl.onInflate(inflateContext, null, savedInstanceState);
        } finally {
            StrictMode.setThreadPolicy(originThreadPolicy);
        }
        LogM.d("IMapFragmentDelegate", "onInflate: ");
    }

    @Override
    public void onLowMemory() {
        this.fragmentImpl.onLowMemory();
        LogM.d("IMapFragmentDelegate", "onLowMemory: ");
    }

    /**
     * Pauses the map fragment.
     */
    @Override
    public void onPause() {
        LogM.i("IMapFragmentDelegate","onPause");
        // baf.c runs before the pause is forwarded, mirroring baf.d in onResume.
        baf.c();
        this.fragmentImpl.onPause();
    }

    @Override
    public void onResume() {
        LogM.i("IMapFragmentDelegate","onResume");
        baf.d();
        fragmentImpl.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            savedInstanceState.setClassLoader(MapFragmentDelegate.class.getClassLoader());
        }
        this.fragmentImpl.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Start the map fragment.
     */
    @Override
    public void onStart() {
        // onStart and onStop forward the call first, then run the same sequence of static calls.
        this.fragmentImpl.onStart();
        // 日志上报
        com.huawei.hms.maps.foundation.logpush.baf.f();
        bac.f();
        bab.a();
        com.huawei.hms.maps.provider.logpush.baa.f();
        bao.a(false);
        baj.a(false);
    }

    @Override
    public void onStop() {
        this.fragmentImpl.onStop();
        // 日志上报
        com.huawei.hms.maps.foundation.logpush.baf.f();
        bac.f();
        bab.a();
        com.huawei.hms.maps.provider.logpush.baa.f();
        bao.a(false);
        baj.a(false);
    }

    public void setArguments(Bundle args) {
        this.fragmentImpl.setArguments(args);
        LogM.d("IMapFragmentDelegate", "setArguments: ");
    }

    /**
     * The options are registered with bae and converted by bah.a into the internal options used by
     * both factories; a null options object is passed to both as is.
     */
    private void initFragment(Context context, HuaweiMapOptions options) {
        this.context = context;
        mapOptions = options;
        bae.b().a(mapOptions);

        bbh internalOptions = bah.a(context, options);
        LogM.i("IMapFragmentDelegate", "hwMapOptions litemode " + internalOptions.n());

        if (liteMode) {
            fragmentImpl = bbt.b(context, internalOptions);
        } else {
            fragmentImpl = bbr.a(context, internalOptions);
        }
        // getZOrderOnTop returns a nullable Boolean, so the value is forwarded only when it was
        // explicitly set; the RemoteException is caught because the interface method declares it.
        if (mapOptions != null) {
            Boolean zOrderOnTop = options.getZOrderOnTop();
            if (zOrderOnTop != null) {
                try {
                    this.zOrderOnTop(zOrderOnTop);
                } catch (RemoteException e) {
                    LogM.d("IMapFragmentDelegate", "zOrderOnTop error: ");
                }
            }
        }
        LogM.d("IMapFragmentDelegate", "SupportMapFragmentImpl construct: ");
    }

    @Override
    public void zOrderOnTop(boolean zOrderOnTop) throws RemoteException {
        LogM.d("IMapFragmentDelegate", "zOrderOnTop " + zOrderOnTop);
    }

    @Override
    public void getMapAsync(final IOnMapReadyCallback callback) {
        LogM.i("IMapFragmentDelegate","getMapAsync");
        // Each call registers a new callback, and each time one fires it builds a new map delegate
        // that overwrites mapDelegate and hwMapDelegate.
        this.fragmentImpl.a(new bbn() {
            @Override
            public void onMapReady(@NonNull HWMap huaweiMap) {
                LogM.i("IMapFragmentDelegate","onMapReady");
                hwMap = huaweiMap;
                // 在mapReady后创建cache监听
                bai.bac cacheListener = new bai.bac(cacheManager);
                hwMap.setUrlRequestListener(cacheListener);
                hwMap.setUrlCancelListener(cacheListener);
                hwMap.setErrorReportListener(cacheListener);
                hwMap.setVmpChangedListener(cacheListener);
                hwMapDelegate = new IHuaweiMapDelegate(context, hwMap);
                ban.a(hwMap);

                // mapView is whatever onCreateView last created, or null if the view has not been
                // created or was destroyed.
                hwMapDelegate.setCopyrightDelegate(mapView);
                mapDelegate = hwMapDelegate;
                bae.b().a(mapDelegate);
                try {
                    // Clearing the loaded callback before the client sees the delegate means the
                    // client's onMapReady starts with no loaded callback set.
                    mapDelegate.setOnMapLoadedCallback(null);
                    // baf.e runs right before the client callback and baf.f in finally, so the
                    // pair completes even when the callback throws.
                    baf.e();
                    callback.onMapReady(mapDelegate);
                } catch (RemoteException e) {
                    LogM.e("IMapFragmentDelegate", "getMapAsync error");
                } finally {
                    baf.f();
                }

            }
        });
    }
}
