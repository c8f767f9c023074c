/*
 * A caller stores a callback with setResultCallBack and then starts this activity. onCreate moves
 * the callback out of the static field into the instance and clears the field, so each
 * registration serves a single launch. It then opens the Scan Kit default scan page for
 * REQUEST_CODE. When that page returns, onActivityResult maps the code through toResult and
 * finishes. The custom scan screen reuses toResult.
 */
package com.huawei.it.wmadapter.modules.scancode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.it.wmadapter.constant.WmAdapterConstant;
import com.huawei.it.wmadapter.constant.WmAdapterError;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmScanCodeResult;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.log.WmLog;

/**
 * Opens the Scan Kit default scan page and hands the decoded code to the callback registered
 * before start, then closes itself. A page that cannot start, or a scan left without a code,
 * reports a failure.
 */
public class WmScanBridgeActivity extends AppCompatActivity {
    private static final String TAG = "wema:adapter:WmScanBridgeActivity";
    /**
     * Checked in onActivityResult to tell this scan's result apart.
     */
    private static final int REQUEST_CODE = 104;

    /**
     * Handoff slot between the caller and the next activity instance, which is started by an
     * Intent and so can't receive the callback object directly.
     */
    private static IWmCallBack<WmScanCodeResult> resultCallBack;

    /**
     * The callback this instance owns after onCreate takes it.
     */
    private IWmCallBack<WmScanCodeResult> callBack;

    public static void setResultCallBack(IWmCallBack<WmScanCodeResult> callBack) {
        resultCallBack = callBack;
    }

    /**
     * The Scan Kit code and its type as the mini-program sees them.
     */
    static WmScanCodeResult toResult(HmsScan scan) {
        WmScanCodeResult result = new WmScanCodeResult();
        // Uses the code's original value as read; scanType converts the numeric type to the
        // runtime's name.
        result.setResult(scan.getOriginalValue());
        result.setScanType(scanType(scan.getScanType()));
        return result;
    }

    /**
     * Any type not listed becomes the unknown scan type.
     */
    private static String scanType(int type) {
        switch (type) {
            case HmsScanBase.AZTEC_SCAN_TYPE: return WmAdapterConstant.AZTEC_SCAN_TYPE;
            case HmsScanBase.CODABAR_SCAN_TYPE: return WmAdapterConstant.CODABAR_SCAN_TYPE;
            case HmsScanBase.CODE39_SCAN_TYPE: return WmAdapterConstant.CODE39_SCAN_TYPE;
            case HmsScanBase.CODE93_SCAN_TYPE: return WmAdapterConstant.CODE93_SCAN_TYPE;
            case HmsScanBase.CODE128_SCAN_TYPE: return WmAdapterConstant.CODE128_SCAN_TYPE;
            case HmsScanBase.DATAMATRIX_SCAN_TYPE: return WmAdapterConstant.DATAMATRIX_SCAN_TYPE;
            case HmsScanBase.EAN8_SCAN_TYPE: return WmAdapterConstant.EAN8_SCAN_TYPE;
            case HmsScanBase.EAN13_SCAN_TYPE: return WmAdapterConstant.EAN13_SCAN_TYPE;
            case HmsScanBase.ITF14_SCAN_TYPE: return WmAdapterConstant.ITF14_SCAN_TYPE;
            case HmsScanBase.PDF417_SCAN_TYPE: return WmAdapterConstant.PDF417_SCAN_TYPE;
            case HmsScanBase.QRCODE_SCAN_TYPE: return WmAdapterConstant.QRCODE_SCAN_TYPE;
            case HmsScanBase.UPCCODE_A_SCAN_TYPE: return WmAdapterConstant.UPCCODE_A_SCAN_TYPE;
            case HmsScanBase.UPCCODE_E_SCAN_TYPE: return WmAdapterConstant.UPCCODE_E_SCAN_TYPE;
            default: return WmAdapterConstant.UNKNOWN_SCAN_TYPE;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken and cleared at once, so a second launch without a new registration only logs and
        // closes.
        callBack = resultCallBack;
        resultCallBack = null;
        if (callBack == null) {
            WmLog.e(TAG, "WmScanBridgeActivity onCreate callback is null");
            finish();
            return;
        }
        int code = ScanUtil.startScan(this, REQUEST_CODE, null);
        // Any return code other than SUCCESS is reported with its value, and the activity closes
        // without waiting for a result.
        if (code != ScanUtil.SUCCESS) {
            callBack.onFailure(WmError.create(WmAdapterError.SCAN_CODE_FAILED, "scan start failed: " + code));
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HmsScan scan = null;
        // A different request code, a cancelled page, missing data or an absent extra all fall
        // through to the failure branch.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            scan = data.getParcelableExtra("SCAN_RESULT");
        }
        if (scan != null) {
            callBack.onSuccess(toResult(scan));
        } else {
            callBack.onFailure(WmError.create(WmAdapterError.SCAN_CODE_FAILED, "scan cancelled"));
        }
        // Finishes after a single answer, success or failure.
        finish();
    }
}
