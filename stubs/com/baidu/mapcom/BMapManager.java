// Stand-in for Baidu mapcom SDK's BMapManager: holds the context SDKInitializer was given.
package com.baidu.mapcom;

import android.content.Context;

/**
 * The SDK's engine holder.
 */
public class BMapManager {
    static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * The engine here needs nothing beyond the context.
     */
    public static void init() {
    }
}
