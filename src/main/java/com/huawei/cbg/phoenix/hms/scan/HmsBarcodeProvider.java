/*
 * Starts the two scan flows and keeps their callbacks in static fields that the scan activities
 * read back. startPreview stores the preview callback and launches HmsScanBridgeActivity, which
 * fetches it in onCreate. startCustomScan stores the custom callback, asks for the camera
 * permission, and on grant opens PhxScanCustomActivity with the options as an extra. Each start
 * overwrites the stored callback, so only the latest caller of a flow is notified.
 */
package com.huawei.cbg.phoenix.hms.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.hms.scan.bean.PhxScanFinishEvent;
import com.huawei.cbg.phoenix.hms.scan.bean.PhxScanOption;
import com.huawei.cbg.phoenix.permissions.IPhxPermissions;

import java.util.List;

public class HmsBarcodeProvider {
    /**
     * Read by HmsScanBridgeActivity through getIBarcodeCallBack when that activity is created.
     */
    private static IHmsPreviewCallBack resultCallBack = null;
    private static IPhxCustomScanCallBack customScanCallBack = null;

    public static void setResultCallBack(IHmsPreviewCallBack callBack) {
        resultCallBack = callBack;
    }

    public static IHmsPreviewCallBack getIBarcodeCallBack() {
        return resultCallBack;
    }

    public static IPhxCustomScanCallBack getCustomScanCallBack() {
        return customScanCallBack;
    }

    /**
     * Open the scanning page
     */
    public static void startPreview(Context activity, IHmsPreviewCallBack callBack) {
        Intent intent = new Intent(activity, HmsScanBridgeActivity.class);
        // Needed because the context may not be an Activity, and a non-Activity context cannot
        // start an activity without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Stored before startActivity so the bridge activity finds it when it reads the callback
        // in onCreate.
        resultCallBack = callBack;
        activity.startActivity(intent);
    }

    /**
     * Opens the custom scanning page once the camera permission is granted; a refused permission
     * is reported through the custom scan callback
     */
    public static void startCustomScan(Activity activity, PhxScanOption option, IPhxCustomScanCallBack callBack) {
        customScanCallBack = callBack;

        PhX.permissions().checkAndRequestPermissions(activity, new IPhxPermissions.PermissionResult() {
            @Override
            public void grantedAll() {
                Intent intent = new Intent(activity, PhxScanCustomActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(PhxScanConstant.SCAN_PARAMS, option);
                activity.startActivity(intent);
            }

            @Override
            public void refused(List<String> refusedPermissions) {
                // Both refusal paths report the same code and message, and the scan page is not
                // opened.
                customScanCallBack.onFailure(PhxScanConstant.CODE_PERMISSIONS_REFUSED_CODE, "Permissions refused");
            }

            @Override
            public void closedForeverByUser(List<String> closedForeverPermissions) {
                customScanCallBack.onFailure(PhxScanConstant.CODE_PERMISSIONS_REFUSED_CODE, "Permissions refused");
            }

        }, Manifest.permission.CAMERA);
    }

    public static void stopCustomScan(Activity activity) {
        // Ends the scan only by sending a PhxScanFinishEvent on the PhX event channel, so the
        // reaction is left to its listeners.
        PhX.events().send(new PhxScanFinishEvent());
    }
}
