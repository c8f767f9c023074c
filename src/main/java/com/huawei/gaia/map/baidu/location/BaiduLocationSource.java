/*
 * Adapts BaiduLocationProvider to the map's LocationSource contract. activate starts a provider
 * polling every 10000 ms and forwards each non-null location to the map's listener. deactivate
 * stops and drops that provider.
 */
package com.huawei.gaia.map.baidu.location;

import android.content.Context;

import com.huawei.gaia.map.base.location.LocationProvider;
import com.huawei.gaia.map.base.location.LocationSource;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.LocationOptions;
import com.huawei.gaia.map.base.utils.Logger;

/**
 * 百度位置提供器实现类
 */
public class BaiduLocationSource implements LocationSource {

    /**
     * 上下文
     */
    private final Context context;

    /**
     * 百度版的位置提供器，功能封装
     */
    private BaiduLocationProvider provider;

    public BaiduLocationSource(Context context) {
        this.context = context;
    }

    /**
     * 本方法的作用，是获取当前位置，并将结果透过参数传回
     */
    @Override
    public void activate(final OnLocationChangedListener listener) {
        // While a provider is active, further activate calls do nothing, so a listener passed to
        // them is never used.
        if (provider == null) {
            // An interval of 10000 ms makes the Baidu client locate continuously at that span
            // rather than once.
            provider = new BaiduLocationProvider(context, new LocationOptions()
                    .setInterval(10000));
            provider.getDeviceLocation(new LocationProvider.OnLocationListener() {
                @Override
                public void onLocationFailed(int errCode, String errMsg) {
                    // Failures are only logged; the map listener hears nothing.
                    Logger.i("GaiaMap-baidu", "location failed." + errCode + "," + errMsg);
                }

                @Override
                public void onReceiveLocation(GaiaLocation location) {
                    if (listener != null) {
                        if (location != null) {
                            listener.onLocationChanged(location);
                        } else {
                            Logger.i("GaiaMap-baidu", "location failed.");
                        }
                    }
                }
            });
        }
    }

    /**
     * 本方法的作用，是停止位置获取
     */
    @Override
    public void deactivate() {
        if (provider != null) {
            // 停止百度定位客户端并注销监听
            provider.stopLocation();
        }
        // Clearing the field lets the next activate build a new provider.
        provider = null;
    }
}
