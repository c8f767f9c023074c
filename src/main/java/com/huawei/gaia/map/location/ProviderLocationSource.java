/*
 * Answers the domestic question from a one-shot device fix of the first map provider that can be
 * built. The provider is created once, at construction, by reflection on the GaiaLocationProvider
 * constructor that takes a Context, LocationOptions and an int map type. locate asks it for the
 * device location and stops it after the first success or failure. It passes the coordinates and
 * their coordinate type to DomesticHelper.
 */
package com.huawei.gaia.map.location;

import android.content.Context;
import android.location.Location;

import com.huawei.gaia.map.GaiaLocationProvider;
import com.huawei.gaia.map.InjectManager;
import com.huawei.gaia.map.base.location.LocationProvider;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.LocationOptions;
import com.huawei.gaia.map.base.utils.AppUtils;
import com.huawei.gaia.map.base.utils.DomesticHelper;
import com.huawei.gaia.map.base.utils.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ProviderLocationSource implements DomesticLocationSource {
    private final LocationProvider provider;

    public ProviderLocationSource() {
        this.provider = createProvider();
    }

    private LocationProvider createProvider() {
        LocationOptions options = new LocationOptions();
        options.setInterval(1000);
        // Map types are tried in this order; the first supported type whose constructor call
        // succeeds wins, a reflective failure is logged before the next type is tried, and if none
        // works the provider is null.
        int[] mapTypes = new int[]{1, 3, 5, 2, 4};
        for (int mapType : mapTypes) {
            if (InjectManager.getInstance().isSupportMap(mapType)) {
                try {
                    Constructor<GaiaLocationProvider> constructor = GaiaLocationProvider.class.getDeclaredConstructor(Context.class, LocationOptions.class, Integer.TYPE);
                    // setAccessible lets newInstance reach the constructor even when it is not
                    // public.
                    constructor.setAccessible(true);
                    return constructor.newInstance(AppUtils.getContext(), options, mapType);
                } catch (InstantiationException e) {
                    Logger.w("GaiaMap-sdk", e);
                } catch (IllegalAccessException e) {
                    Logger.w("GaiaMap-sdk", e);
                } catch (InvocationTargetException e) {
                    Logger.w("GaiaMap-sdk", e);
                } catch (NoSuchMethodException e) {
                    Logger.w("GaiaMap-sdk", e);
                }
            }
        }
        return null;
    }

    @Override
    public void locate(Callback<Boolean> callback) {
        // With a null provider nothing is reported, so a chain waiting on this source can end only
        // through another source's non-null answer or its timeout.
        if (null != this.provider) {
            this.provider.getDeviceLocation(new LocationProvider.OnLocationListener() {
                @Override
                public void onLocationFailed(int errorCode, String errorMsg) {
                    Logger.i("GaiaMap-sdk", "==inner==:" + errorCode + "," + errorMsg);
                    // Stopping first means a single fix or failure ends the request; a failure
                    // reports null.
                    getProvider(ProviderLocationSource.this).stopLocation();
                    callback.onResult(null);
                }

                @Override
                public void onReceiveLocation(GaiaLocation gaiaLocation) {
                    getProvider(ProviderLocationSource.this).stopLocation();
                    Logger.i("GaiaMap-sdk", "==inner==:" + gaiaLocation);
                    // A null fix gives null rather than false.
                    callback.onResult(gaiaLocation != null ? DomesticHelper.isDomestic(gaiaLocation.getLatitude(), gaiaLocation.getLongitude(), gaiaLocation.getCoorType()) : null);
                }
            });
        }
    }

    @Override
    public void stop() {
        if (null != provider) {
            provider.stopLocation();
        }
    }

    public Location getBestLocation() {
        return null;
    }

    public static LocationProvider getProvider(ProviderLocationSource source) {
        return source.provider;
    }
}
