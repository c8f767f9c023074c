/*
 * Starts a scanning activity and leaves the result to it. Both public methods choose a mode
 * number, and scanImpl sends the request to the multi-code activity or to the single-code bridge
 * activity, depending on the params. The caller's callback reaches the chosen activity through a
 * static setter, while the mode and the params go in the Intent.
 */
package com.huawei.it.wmadapter.modules;

import android.app.Activity;
import android.content.Intent;

import com.huawei.it.wmadapter.modules.scancode.WmScanBridgeActivity;
import com.huawei.it.wmadapter.modules.scancode.WmScanCustomActivity;
import com.huawei.it.wmcore.beans.WmScanCodeRequestParams;
import com.huawei.it.wmcore.beans.WmScanCodeResult;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.modules.adapter.IWmScanCode;

public class WmScanCodeImpl implements IWmScanCode {
    private static final String TAG = "wema:adapter:WmScanCodeImpl";

    private void scanImpl(Activity activity, WmScanCodeRequestParams requestParams, int mode, IWmCallBack<WmScanCodeResult> callBack) {
        // The mode passes through unchanged, so a multi-mode request made through scan still
        // carries mode 1.
        if (requestParams.isEnableMultiMode()) {
            scanMultiCode(activity, requestParams, mode, callBack);
        } else {
            scanSingleCode(activity, requestParams, mode, callBack);
        }
    }

    private static void scanMultiCode(final Activity activity, WmScanCodeRequestParams requestParams, int mode, IWmCallBack<WmScanCodeResult> callBack) {
        // The callback is set before startActivity so it is in place when the activity starts; the
        // Intent carries only the mode and the params object.
        WmScanCustomActivity.setResultCallBack(callBack);
        Intent intent = new Intent(activity, WmScanCustomActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", mode);
        intent.putExtra("requestParams", requestParams);
        activity.startActivity(intent);
    }

    private static void scanSingleCode(final Activity activity, WmScanCodeRequestParams requestParams, int mode, IWmCallBack<WmScanCodeResult> callBack) {
        // Same launch as scanMultiCode, but it uses the bridge activity's own static callback
        // slot.
        WmScanBridgeActivity.setResultCallBack(callBack);
        Intent intent = new Intent(activity, WmScanBridgeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", mode);
        intent.putExtra("requestParams", requestParams);
        activity.startActivity(intent);
    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void scan(Activity activity, WmScanCodeRequestParams wmScanCodeRequestParams, IWmCallBack<WmScanCodeResult> iWmCallBack) {
        // mode 1: normal scan
        scanImpl(activity, wmScanCodeRequestParams, 1, iWmCallBack);
    }

    @Override
    public void scanCustom(Activity activity, WmScanCodeRequestParams wmScanCodeRequestParams, IWmCallBack<WmScanCodeResult> iWmCallBack) {
        // mode 2: custom scan
        scanImpl(activity, wmScanCodeRequestParams, 2, iWmCallBack);
    }
}
