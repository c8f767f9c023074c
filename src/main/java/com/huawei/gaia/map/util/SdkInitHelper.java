package com.huawei.gaia.map.util;

import android.content.Context;

import com.huawei.gaia.map.InjectManager;

/**
 * Runs the SDK's start-up (context, logger, boundary judges, styles) once per process. The main
 * process gets it from GaiaMapInitProvider; other processes ask for it here.
 */
public final class SdkInitHelper {
    private static final SdkInitHelper INSTANCE = new SdkInitHelper();

    private boolean initialized;

    private SdkInitHelper() {
    }

    public static SdkInitHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Later calls do nothing.
     */
    public synchronized void init(Context context) {
        if (!initialized) {
            InjectManager.getInstance().initGaiaMap(context);
            initialized = true;
        }
    }
}
