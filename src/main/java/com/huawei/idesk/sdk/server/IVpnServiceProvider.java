package com.huawei.idesk.sdk.server;

import android.content.Context;

/**
 * Gives the {@link IVpnApiService}.
 */
public interface IVpnServiceProvider {
    IVpnApiService getiDeskVpnApi(Context context);
}
