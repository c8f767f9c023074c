/*
 * Answers the domestic question from an IP-based location lookup. The answer is true when the
 * lookup's country is cn and its province is none of three excluded names, and false otherwise. It
 * is null when there is no network, the lookup returns no location, or the answer arrives after
 * stop. Static accessors let the anonymous network callback reach the private members.
 */
package com.huawei.gaia.map.location;

import android.location.Location;

import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.model.IpLocation;
import com.huawei.gaia.map.network.GaiaNetworkRequest;
import com.huawei.gaia.map.network.NetworkRequest;
import com.huawei.gaia.map.network.param.IpLocationRequestParam;
import com.huawei.gaia.map.util.SDKUtils;

public class IpLocationSource implements DomesticLocationSource {

    private Callback<Boolean> callback;

    @Override
    public void locate(Callback<Boolean> callback) {
        // Each request keeps its own callback; stop() cancels every "ipLocation" request still in flight.
        this.callback = callback;
        final Callback<Boolean> requestCallback = callback;
        if (SDKUtils.isNetworkAvailable()) {
            IpLocationRequestParam param = new IpLocationRequestParam(null);
            GaiaNetworkRequest.getInstance().ipLocation(param.getRequest(), new NetworkRequest.Callback () {

                @Override
                public void onResult(Throwable throwable, Object locationResult) {
                    // The result object is cast to IpLocation and the throwable is not inspected;
                    // only a null location decides a null answer.
                    handleLocation(throwable, (IpLocation) locationResult);
                }

                public void handleLocation(Throwable e, IpLocation ipLocation) {
                    if (ipLocation != null) {
                        // Once stop() has cleared the field the answer is dropped, because a null
                        // callback is passed on and notifyCallback ignores it.
                        notifyCallback(IpLocationSource.this, getCallback(IpLocationSource.this) != null ? requestCallback : null, isMainlandChina(IpLocationSource.this, ipLocation));
                    } else {
                        notifyCallback(IpLocationSource.this, getCallback(IpLocationSource.this) != null ? requestCallback : null, null);
                    }
                }

            });
        } else {
            // Without a network the answer is given synchronously, before locate returns.
            Logger.i("GaiaMap-sdk", "no network.");
            // 没有可用网络
            notifyCallback(callback, null);
        }
    }

    private boolean isMainlandChina(IpLocation ipLocation) {
        // The country is compared case-insensitively and the provinces exactly; a null location
        // counts as not mainland.
        return ipLocation != null &&
                ("cn".equalsIgnoreCase(ipLocation.getCountry()) && !"香港".equals(ipLocation.getProvince()) && !"台湾".equals(ipLocation.getProvince()) && !"澳门".equals(ipLocation.getProvince()));
    }

    /**
     * Has no last-known location of its own, so isDomesticNow moves on to the next source.
     */
    public Location getBestLocation() {
        return null;
    }

    public static Callback getCallback(IpLocationSource source) {
        return source.callback;
    }

    public static void notifyCallback(IpLocationSource source, Callback callback, Boolean result) {
        source.notifyCallback(callback, result);
    }

    public static boolean isMainlandChina(IpLocationSource source, IpLocation ipLocation) {
        return source.isMainlandChina(ipLocation);
    }

    private void notifyCallback(Callback<Boolean> callback, Boolean result) {
        if (null != callback) {
            callback.onResult(result);
        }
    }

    @Override
    public void stop() {
        GaiaNetworkRequest.getInstance().cancel("ipLocation");
        // Clearing the field makes any response that still arrives get dropped.
        this.callback = null;
    }
}
