package com.huawei.byod.sdk.server;

import com.huawei.idesk.sdk.server.IAPPLanguageChangedCallback;

/**
 * Holds the host's callbacks.
 */
public class IDeskCallbacks {
    public static IAPPLanguageChangedCallback appLanguageChangedCallback;

    private IDeskCallbacks() {
    }
}
