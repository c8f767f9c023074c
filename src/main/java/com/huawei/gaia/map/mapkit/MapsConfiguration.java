/*
 * Provides a single shared map configuration that adds map-SDK start-up to the inherited location
 * configuration. initialize hands the context to the HMS MapsInitializer, and getAgreePrivacy
 * returns true on every call.
 */
package com.huawei.gaia.map.mapkit;

import android.content.Context;

import com.huawei.gaia.map.mapkit.location.LocationConfiguration;
import com.huawei.hms.maps.MapsInitializer;

public class MapsConfiguration extends LocationConfiguration implements com.huawei.gaia.map.base.MapsConfiguration {

    private static final MapsConfiguration instance = new MapsConfiguration();

    private MapsConfiguration() {
    }


    public static MapsConfiguration getInstance() {
        return instance;
    }

    @Override
    public boolean getAgreePrivacy() {
        return true;
    }

    @Override
    public void initialize(Context context) {
        MapsInitializer.initialize(context);
    }

    @Override
    public void setAgreePrivacy(Context context, boolean isAgree) {

    }

}
