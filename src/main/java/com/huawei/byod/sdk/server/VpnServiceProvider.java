package com.huawei.byod.sdk.server;

import android.content.Context;

import com.huawei.idesk.sdk.server.IVpnApiService;
import com.huawei.idesk.sdk.server.IVpnServiceProvider;

/**
 * Gives the {@link VpnApiService}, one per process, made with the first context asked with.
 */
public class VpnServiceProvider implements IVpnServiceProvider {
    private static final VpnServiceProvider INSTANCE = new VpnServiceProvider();

    private VpnApiService service;

    private VpnServiceProvider() {
    }

    public static VpnServiceProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized IVpnApiService getiDeskVpnApi(Context context) {
        if (service == null) {
            service = new VpnApiService(context);
        }
        return service;
    }
}
