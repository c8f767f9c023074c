package com.huawei.partner360library.util;

import android.content.Context;

import com.huawei.cbg.phoenix.network.PhxNetwork;

/**
 * The app's network module (registered as PhX's IPhxNetwork): PhX's rest clients and HTTP client.
 */
public class Partner360NetWork extends PhxNetwork {
    public Partner360NetWork(Context context) {
        super(context);
    }
}
