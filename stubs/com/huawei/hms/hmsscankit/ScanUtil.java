// Stand-in for HMS Scan Kit's com.huawei.hms.hmsscankit.ScanUtil.
package com.huawei.hms.hmsscankit;

import android.app.Activity;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/**
 * Starts Scan Kit's own scanning screen. That screen is part of HMS Core, which is not on this
 * device, so the start is refused with {@link #ERROR_NO_SCAN_SERVICE}.
 */
public final class ScanUtil {
    /** The scanning screen started. */
    public static final int SUCCESS = 0;

    /** No scanning service on this device. */
    public static final int ERROR_NO_SCAN_SERVICE = 1;

    private ScanUtil() {
    }

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        return ERROR_NO_SCAN_SERVICE;
    }
}
