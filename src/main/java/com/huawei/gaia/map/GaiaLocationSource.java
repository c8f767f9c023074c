/*
 * Adapts a LocationProvider to the LocationSource interface. activate asks for a device location
 * and passes each non-null fix to the change listener, and deactivate stops the provider.
 */
package com.huawei.gaia.map;

import com.huawei.gaia.map.base.location.LocationProvider;
import com.huawei.gaia.map.base.location.LocationSource;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.utils.Logger;

/**
 * @file GaiaLocationSource.java
 * @brief 第三方地图定位接口
 */
public class GaiaLocationSource implements LocationSource {
    /**
     * Must be non-null, because neither activate nor deactivate checks it before use.
     */
    private final LocationProvider locationProvider;
    public GaiaLocationSource(LocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    @Override
    public void activate(final OnLocationChangedListener listener) {
        locationProvider.getDeviceLocation(new LocationProvider.OnLocationListener() {
            @Override
            public void onLocationFailed(int errorCode, String errorMsg) {
                // Failures are only logged, so the change listener hears nothing about them.
                Logger.i("GaiaMap-sdk","location failed."+errorCode+','+errorMsg);
            }

            @Override
            public void onReceiveLocation(GaiaLocation location) {
                // A null listener or a null location drops the fix, and only the null-location
                // case is logged.
                if(listener!=null) {
                    if(location!=null) {
                        listener.onLocationChanged(location);
                    }else{
                        Logger.i("GaiaMap-sdk","location failed.");
                    }
                }
            }
        });
    }

    @Override
    public void deactivate() {
        locationProvider.stopLocation();
    }
}
