// Stand-in for HMS Scan Kit's com.huawei.hms.hmsscankit.ScanUtil.
package com.huawei.hms.hmsscankit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/**
 * Starts Scan Kit's own scanning screen ({@link ScanKitActivity}) for a result: the code it reads
 * comes back as the extra "SCAN_RESULT". The screen needs the camera, so without the app's camera
 * permission the start is refused. The callers give no options: every code type is looked for.
 */
public final class ScanUtil {
    /** The scanning screen started. */
    public static final int SUCCESS = 0;

    /** The app may not use the camera. */
    public static final int ERROR_NO_CAMERA_PERMISSION = 1;

    /** The extra holding the code read, an {@link com.huawei.hms.ml.scan.HmsScan}. */
    public static final String RESULT = "SCAN_RESULT";

    private ScanUtil() {
    }

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return ERROR_NO_CAMERA_PERMISSION;
        }
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
        return SUCCESS;
    }
}
