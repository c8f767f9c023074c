// Stand-in for the ROMA API-gateway network kit (not served): it starts the Network Kit stand-in.
package com.huawei.mag.romapi;

import android.content.Context;

import com.huawei.hms.network.NetworkKit;

/**
 * Starts the network stack the gateway clients use.
 */
public class RomaNetworkKit {
    public static void init(Context context, NetworkKit.Callback callback) {
        NetworkKit.init(context, callback);
    }
}
