/*
 * Bridges the HMS Scan Kit scanner to an IHmsPreviewCallBack. When created it signals onStart,
 * asks for the camera permission, and then launches the kit scanner for a result. Each path ends
 * by finishing the activity. It reports through onResult either the decoded text or an empty
 * string when permission is denied, the scanner cannot start, or no scan comes back.
 */
package com.huawei.cbg.phoenix.hms.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.activity.BaseActivity;
import com.huawei.cbg.phoenix.permissions.IPhxPermissions;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.List;

public class HmsScanBridgeActivity extends BaseActivity {
    private static final int REQUEST_CODE_SCAN = 100;
    /**
     * Main-looper handler that runs the delayed startScan retries.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Retries left for code 3; starting from 2, startScan runs at most three times, 500 ms apart.
     */
    private int retryCount = 2;

    private IHmsPreviewCallBack resultCallBack;

    private String[] getPermission() {
        return new String[]{
                Manifest.permission.CAMERA
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once from the static provider field, so a later startPreview call does not change
        // this activity's callback.
        resultCallBack = HmsBarcodeProvider.getIBarcodeCallBack();
        if (resultCallBack != null) {
            resultCallBack.onStart();
        }
        requestPermissions(this, new IPhxPermissions.PermissionResult() {
            @Override
            public void grantedAll() {
                permissionOk();
            }

            @Override
            public void refused(List<String> refusedPermissions) {
                onPermissionsDenied();
            }

            @Override
            public void closedForeverByUser(List<String> closedForeverPermissions) {
                onPermissionsDenied();
            }

        }, getPermission());
    }

    private void onPermissionsDenied() {
        // A denied permission is reported as an empty result before finishing.
        if (resultCallBack != null) {
            resultCallBack.onResult("");
        }
        finish();
    }

    private void permissionOk() {
        // Launches the Scan Kit scanning screen, whose result returns in onActivityResult under
        // REQUEST_CODE_SCAN; 0 is the only code treated as started.
        int i = ScanUtil.startScan(HmsScanBridgeActivity.this, REQUEST_CODE_SCAN, null);
        PhX.log().e("HmsScanBridgeActivity", "ScanUtil.code=" + i);
        // code 3: the scan could not start yet, retry a limited number of times
        if (i == 3 && retryCount > 0) {
            --retryCount;
            handler.postDelayed(() -> permissionOk(), 500);
        } else if (i != 0) {
            if (resultCallBack != null) {
                resultCallBack.onResult("");
            }
            finish();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return for this request code is forwarded. A cancelled scan is reported as an
        // empty result.
        if (requestCode == REQUEST_CODE_SCAN && resultCallBack != null) {
            // The HmsScan is read from the SCAN_RESULT extra only on RESULT_OK with data;
            // getOriginalValue is its raw decoded text.
            HmsScan obj = (resultCode == Activity.RESULT_OK && data != null)
                    ? data.getParcelableExtra("SCAN_RESULT") : null;
            if (obj != null) {
                resultCallBack.onResult(obj.getOriginalValue());
            } else {
                resultCallBack.onResult("");
            }
        }
        // Finishes for any request code, not only REQUEST_CODE_SCAN.
        finish();
    }
}
