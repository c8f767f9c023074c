/*
 * Forwards every Inject call to one delegate chosen once, when the singleton is created at class
 * load. If MapUtils.isSupportMap() is true, MapInject is built reflectively through its public
 * no-argument constructor; otherwise a LocationInject is used. No method adds logic of its own.
 */
package com.huawei.gaia.map;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.MapUtils;

import java.lang.reflect.Constructor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class InjectManager implements Inject {
    private static final InjectManager instance = new InjectManager();

    public static InjectManager getInstance() {
        return instance;
    }

    private Inject delegate;

    private InjectManager() {
        if (MapUtils.isSupportMap()) {
            try {
                // Any reflection failure is logged as a warning and leaves delegate unset.
                Constructor<MapInject> constructor = MapInject.class.getConstructor();
                delegate = (Inject) constructor.newInstance();
                Logger.i("GaiaMap-Base", "inject map");
            } catch (Exception e) {
                Logger.w("GaiaMap-Base", e);
            }
        } else {
            Logger.i("GaiaMap-Base", "inject location");
            // The location-only delegate is created directly, without reflection.
            delegate = new LocationInject();
        }
    }

    @Override
    public boolean isSupportMap(int mapType) {
        return delegate.isSupportMap(mapType);
    }

    @Override
    public void initialize(int mapType) {
        delegate.initialize(mapType);
    }

    @Override
    public boolean isServiceAvailable(int mapType) {
        return delegate.isServiceAvailable(mapType);
    }


    @Override
    public void initGaiaMap(Context context) {
        delegate.initGaiaMap(context);
    }

    @Override
    public String getCoordinateType(int mapType, double latitude, double longitude, String originType) {
        return delegate.getCoordinateType(mapType, latitude, longitude, originType);
    }

    @Override
    public boolean getAgreePrivacy(int mapType) {
        return delegate.getAgreePrivacy(mapType);
    }

    @Override
    public void setAgreePrivacy(Context context, boolean agree, int mapType) {
        delegate.setAgreePrivacy(context, agree, mapType);
    }
}
