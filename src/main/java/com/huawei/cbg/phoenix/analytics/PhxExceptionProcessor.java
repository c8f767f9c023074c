package com.huawei.cbg.phoenix.analytics;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.modules.IPhxTrack;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports a failure inside a Phoenix module: to the log, and as a "_phx_exception" event to the
 * tracker when one is registered.
 */
public final class PhxExceptionProcessor {
    private static final String TAG = "phx:core:PhxExceptionProcessor";

    private PhxExceptionProcessor() {
    }

    public static void trackModuleException(String module, String sdkVersion, String position, String message,
        String detail) {
        PhX.log().e(TAG, module + "(" + sdkVersion + ") " + position + ": " + message);
        IPhxTrack tracker = PhX.tracker();
        if (tracker != null) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("module", module);
            map.put("sdkVersion", sdkVersion);
            map.put("position", position);
            map.put("message", message);
            map.put("detail", detail);
            tracker.event("_phx_exception", map);
        }
    }
}
