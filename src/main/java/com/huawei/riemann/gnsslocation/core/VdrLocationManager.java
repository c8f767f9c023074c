/*
 * Holds a ServiceClient of type VDR and sample and error counters; each constructor call replaces
 * the class-wide algoWrapper, so the newest instance's wrapper is the one shared by all.
 */
package com.huawei.riemann.gnsslocation.core;

import android.content.Context;

import com.huawei.location.ServiceClient;
import com.huawei.location.ServiceType;

public final class VdrLocationManager {
    public static VdrLocationAlgoWrapper algoWrapper;

    public final ServiceClient vdrService;
    public volatile boolean running = false;

    public int sampleCount = 0;
    public int errorCount = 0;

    public VdrLocationManager(final Context context, final String dataPath) {
        this.algoWrapper = VdrLocationAlgoWrapper.getInstance(context, dataPath);
        this.vdrService = ServiceClient.getInstance(context, ServiceType.VDR);
    }

}
