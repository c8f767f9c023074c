/*
 * Runs device location requests through a Gaia location provider and reports failures through a
 * Phoenix callback. The constructor starts map initialization, and the result arrives later in
 * onMapInitResult, which sets mapInitialized. start checks location permissions and whether system
 * location is on. Once the map is ready, it builds the provider once from the option values and
 * requests a location. While the map is not ready, RetryHandler calls start again on the main
 * thread until a retry limit is reached. stop clears locationStarted, so a later start asks the
 * same provider again.
 */
package com.huawei.cbg.phoenix.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.gaia.map.GaiaLocationProvider;
import com.huawei.gaia.map.MapsInitializer;
import com.huawei.gaia.map.base.model.LocationOptions;

/**
 * Location client backed by the Gaia map {@link GaiaLocationProvider}.
 */
public final class PhxGaiaClient implements IPhxLocationClient {
    public final Context context;

    public final PhxLocationOption option;
    public final com.huawei.cbg.phoenix.callback.Callback<PxGeocoderResult> callback;

    public GaiaLocationProvider gaiaProvider;

    /**
     * Set only by a successful map init callback. A failed init leaves it unchanged.
     */
    public boolean mapInitialized = false;
    /**
     * Guards against issuing a second getDeviceLocation before stop is called.
     */
    public boolean locationStarted = false;
    /**
     * Counts delayed retries of start while the map is not ready. It is reset when the provider is
     * built or when the retry limit is reached.
     */
    public int initRetryCount = 0;
    public final RetryHandler handler = new RetryHandler();


    /**
     * Null option or callback fails fast, so later code can call callback.onFailure without a
     * check.
     */
    public PhxGaiaClient(Context context, PhxLocationOption option, com.huawei.cbg.phoenix.callback.Callback<PxGeocoderResult> callback) {
        if (option == null) {
            throw new AssertionError();
        }
        if (callback == null) {
            throw new AssertionError();
        }
        this.option = option;
        this.callback = callback;
        this.context = context;
        initMap();
    }

    public final void initMap() {
        MapsInitializer.initializer(this.context, this::onMapInitResult);
    }

    /**
     * Any status other than -1 counts as success.
     */
    private void onMapInitResult(int status) {
        if (status != -1) {
            mapInitialized = true;
        } else {
            PhX.log().e("phx:location:PhxGaiaClient", "map init error");
        }
    }

    @Override
    public final void initLocation() {
        initMap();
    }

    @Override
    public final void start() {
        Context context = this.context;
        // Both coarse and fine permissions must be granted. Missing either one reports a failure
        // and stops before any provider is touched.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            com.huawei.cbg.phoenix.callback.Callback<PxGeocoderResult> callback = this.callback;
            if (callback != null) {
                callback.onFailure(12003, "no user permission");
            }
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean locationMethodsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!locationMethodsOpen) {
            com.huawei.cbg.phoenix.callback.Callback<PxGeocoderResult> callback = this.callback;
            if (callback != null) {
                callback.onFailure(12005, "System location closed");
            }
            return;
        }

        // Options are read only when the provider is first created. Later starts reuse that
        // provider as built.
        if (mapInitialized) {
            if (gaiaProvider == null) {
                initRetryCount = 0;
                LocationOptions options = new LocationOptions();
                String coorType = option.getCoorType();
                if (!TextUtils.isEmpty(coorType)) {
                    options.setOutCoordType(coorType);
                }

                // Zero or negative timeout and scan span leave the provider defaults in place.
                // Location mode and the address flag are always copied.
                int timeout = option.getTimeout();
                if (timeout > 0) {
                    options.setTimeout(timeout);
                }

                int scanSpan = option.getScanSpan();
                if (scanSpan > 0) {
                    options.setInterval(scanSpan);
                }

                int locationMode = option.getLocationMode();
                options.setLocationMode(locationMode);

                options.setNeedAddress(option.isNeedAddress());
                gaiaProvider = new GaiaLocationProvider(context, options);
            }

            if (!locationStarted) {
                locationStarted = true;
                gaiaProvider.getDeviceLocation(new LocationCallbackAdapter(this));
            }
        } else {
            // Map not ready yet: retry a few times before reporting failure
            if (initRetryCount < 6) {
                // Each retry runs start again after 500 ms, with permissions and system location
                // rechecked. Starting from 0, counts 0 to 5 schedule six retries, and the seventh
                // pass fails, about 3 seconds later.
                handler.sendEmptyMessageDelayed(0, 500);
            } else {
                // The reset lets a later start get a full set of retries again.
                initRetryCount = 0;
                this.callback.onFailure(12001, "init map failed");
            }
        }
    }

    /**
     * Bound to the main looper, so retries and the counter update run on the main thread, whatever
     * thread first called start.
     */
    private final class RetryHandler extends Handler {
        RetryHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(@NonNull Message msg) {
            // Incremented before start so that the limit check in start sees this retry.
            initRetryCount += 1;
            start();
        }
    }

    @Override
    public final void stop() {
        locationStarted = false;
        if (gaiaProvider != null) {
            gaiaProvider.stopLocation();
        }
    }
}
