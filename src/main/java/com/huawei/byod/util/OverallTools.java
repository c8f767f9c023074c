package com.huawei.byod.util;

import com.huawei.idesk.sdk.server.IDeskNetChangeCallback;

/**
 * Holds the host's network-change callback.
 */
public class OverallTools {
    public static IDeskNetChangeCallback netChangCallback;

    private OverallTools() {
    }
}
