/*
 * Exposes device features to web pages as JavaScript bridge calls, each reporting through the
 * supplied callback: screen orientation, phone dialing, network type and signal, traffic totals,
 * code scanning, vibration and soft-keyboard mode. Orientation and keyboard changes are posted to
 * the UI thread and applied through the user proxy, and they fail when the proxy is absent.
 * getNetworkType combines a signal-strength reading, a mobile-generation lookup and a proxy check,
 * then passes them to validateNetworkStatus, which decides between success and failure. Scanning
 * first asks the permission manager for the "scope.scan" scope, and only after it is granted does
 * it parse the arguments and start the scanner.
 */
package com.huawei.it.wmbridge.jsobject.equipment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.constant.WmBridgeConstant;
import com.huawei.it.wmbridge.constant.WmBridgeError;
import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmScanCodeRequestParams;
import com.huawei.it.wmcore.beans.WmScanCodeResult;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.callback.IWmUserProxy;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.permission.WmRequestScopeParams;
import com.huawei.it.wmcore.utils.WmRegexUtil;
import com.huawei.it.wmcore.utils.WmThreadUtil;

import java.util.List;

/**
 * 设备接口
 */
public class WMEquipmentJSBridge extends WmBridgeBase {
    private static final String TAG = "wema:bridge:WMEquipmentJSBridge";

    public WMEquipmentJSBridge(WmBridgeManager wmBridgeManager) {
        super(wmBridgeManager);
    }

    /**
     * 水平显示
     */
    @JavascriptInterface
    public void horizontalScreen(String jsbArgs, IWmBridgeCallback bridgeCallback) {
        // Landscape and portrait are the only two orientations set. offHorizontalScreen forces
        // portrait rather than restoring the earlier setting.
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, bridgeCallback);
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void makePhoneCall(String jsbArgs, IWmBridgeCallback bridgeCallback) {
        WMEquipment.MakePhoneCallOption option = WMBase.parseJsbOption(jsbArgs,
                WMEquipment.MakePhoneCallParam.class);

        // A missing or empty number still opens the dialer, with a bare "tel:" URI, instead of
        // failing. Only a non-empty number must pass WmRegexUtil.checkPhones.
        if (option == null || TextUtils.isEmpty(option.phoneNumber)) {
            callPhone("", bridgeCallback);
            return;
        }
        if (!WmRegexUtil.checkPhones(option.phoneNumber)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                            "Params is invalid !Please check the params before use."));
            return;
        }
        callPhone(option.phoneNumber, bridgeCallback);
    }

    /**
     * 关闭水平显示
     */
    @JavascriptInterface
    public void offHorizontalScreen(String jsbArgs, IWmBridgeCallback bridgeCallback) {
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, bridgeCallback);
    }

    /**
     * 获取网络
     */
    @JavascriptInterface
    public void getNetworkType(String jsbArgs, IWmBridgeCallback bridgeCallback) {
        Context context = WmCore.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, is reported as success with the
        // disconnected type and signal strength, not as an error.
        if (connectivityManager == null) {
            bridgeCallback.onSuccess(
                    new WMEquipment.GetNetworkTypeResult(WmBridgeConstant.NETWORK_DISCONNECT_TYPE, WmBridgeConstant.NETWORK_DISCONNECT_SIGNAL_STRENGTH, false));
            return;
        }

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null) {
            bridgeCallback.onSuccess(
                    new WMEquipment.GetNetworkTypeResult(WmBridgeConstant.NETWORK_DISCONNECT_TYPE, WmBridgeConstant.NETWORK_DISCONNECT_SIGNAL_STRENGTH, false));
            return;
        }
        // The proxy flag is passed through to the result unchanged and never affects success or
        // failure.
        boolean usingProxy = isUsingNetworkProxy();
        // Only Wi-Fi, mobile and Ethernet are recognised. Any other active transport fails with
        // API_NOT_SUPPORTED.
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            WMEquipment.GetNetworkTypeDetails result = getWifiSignalStrength(context);
            validateNetworkStatus("wifi", result, usingProxy, bridgeCallback);
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            WMEquipment.GetNetworkTypeDetails result = getMobileSignalStrength(context);
            validateNetworkStatus(getMobileNetworkType(context), result, usingProxy, bridgeCallback);
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) {
            // Ethernet has no signal reading, so it uses DEFAULT_SIGNAL_STRENGTH and goes through
            // the same sign check as the other types.
            WMEquipment.GetNetworkTypeDetails result = new WMEquipment.GetNetworkTypeDetails(
                    WmBridgeConstant.DEFAULT_SIGNAL_STRENGTH, "");
            validateNetworkStatus("ethernet", result, usingProxy, bridgeCallback);
        } else {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.API_NOT_SUPPORTED,
                    "device not support"));
        }
    }

    /**
     * Valid dBm and RSSI readings are negative, so a non-negative signalStrength is treated as an
     * error code and paired with message. The helpers' default failure objects put an error
     * constant in that field for this reason. For example, an RSSI of -55 succeeds with strength
     * -55 and networkType "wifi".
     */
    private void validateNetworkStatus(String networkType, WMEquipment.GetNetworkTypeDetails result,
            boolean considerProxy, IWmBridgeCallback bridgeCallback) {
        if (result.signalStrength >= 0) {
            bridgeCallback.onFailure(WmError.create(result.signalStrength, result.message));
        } else {
            bridgeCallback.onSuccess(
                    new WMEquipment.GetNetworkTypeResult(networkType, result.signalStrength, considerProxy));
        }
    }

    /**
     * Returns "none" when READ_PHONE_STATE is not granted or there is no telephony service. It
     * returns "unknown" for any radio type not listed below, such as NETWORK_TYPE_GSM.
     */
    private String getMobileNetworkType(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (!WmCore.permission().checkPermission(Manifest.permission.READ_PHONE_STATE)) {
            WmLog.e(TAG, "no permission: getMobileNetworkType");
            return "none";
        }
        if (manager == null) {
            WmLog.e(TAG, "TelephonyManager is null");
            return "none";
        }
        int networkType = manager.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            default:
                return "unknown";
        }
    }

    private WMEquipment.GetNetworkTypeDetails getMobileSignalStrength(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This default is returned on every path that cannot read a registered cell. Its
        // signalStrength field holds INTERNAL_ERROR, which validateNetworkStatus reports as the
        // failure code.
        WMEquipment.GetNetworkTypeDetails obj = new WMEquipment.GetNetworkTypeDetails(WmBridgeError.INTERNAL_ERROR,
                "getNetworkType Get SignalInformation zero");
        // getAllCellInfo requires fine location access, so that permission is checked here instead
        // of READ_PHONE_STATE.
        if (!WmCore.permission().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            WmLog.e(TAG, "no permission: getMobileSignalStrength");
            return obj;
        }
        if (manager == null) {
            WmLog.e(TAG, "TelephonyManager is null");
            return obj;
        }
        @SuppressLint("MissingPermission") List<CellInfo> cellInfoList = manager.getAllCellInfo();
        if (cellInfoList == null || cellInfoList.isEmpty()) {
            WmLog.e(TAG, "CellInfo is null");
            return obj;
        }
        // Unregistered cells are skipped, and the first registered cell decides the result.
        for (CellInfo cellInfo : cellInfoList) {
            if (!cellInfo.isRegistered()) {
                WmLog.e(TAG, "cellInfo is not registered");
                continue;
            }
            // CellInfo.getCellSignalStrength exists only from API level 30. On older releases,
            // reaching the first registered cell returns the default failure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                CellSignalStrength strength = cellInfo.getCellSignalStrength();
                // If the dBm reading is unavailable, getDbm returns Integer.MAX_VALUE, which is
                // non-negative. validateNetworkStatus then reports it as an error code with an
                // empty message.
                return new WMEquipment.GetNetworkTypeDetails(strength.getDbm(), "");
            } else {
                WmLog.e(TAG, "no permission: getMobileSignalStrength");
                return obj;
            }
        }
        return obj;
    }

    private WMEquipment.GetNetworkTypeDetails getWifiSignalStrength(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Default failure, whose signalStrength field carries API_NOT_SUPPORTED for
        // validateNetworkStatus.
        WMEquipment.GetNetworkTypeDetails obj = new WMEquipment.GetNetworkTypeDetails(
                WmBridgeError.API_NOT_SUPPORTED, "device not or no connected wifi");
        if (wifiManager == null) {
            WmLog.e(TAG, "wifiManage is null");
            return obj;
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            WmLog.e(TAG, "wifiInfo is null");
            return obj;
        }

        // getRssi is in dBm, so a normal reading is negative and passes validateNetworkStatus as a
        // success.
        return new WMEquipment.GetNetworkTypeDetails(wifiInfo.getRssi(), "");
    }

    /**
     * Two sources are checked in order. First, the JVM http.proxyHost and http.proxyPort
     * properties, both of which must be non-empty. Then, only from API level 30, the host of the
     * connectivity manager's default proxy.
     */
    private boolean isUsingNetworkProxy() {
        final String proxyAddress = System.getProperty("http.proxyHost");
        final String portStr = System.getProperty("http.proxyPort");
        if (!TextUtils.isEmpty(proxyAddress) && !TextUtils.isEmpty(portStr)) {
            return true;
        }

        ConnectivityManager cm = (ConnectivityManager) WmCore.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
        }

        ProxyInfo proxyInfo = cm.getDefaultProxy();
        return (proxyInfo != null) && !TextUtils.isEmpty(proxyInfo.getHost());
    }

    /**
     * 获取总下行流量
     */
    @JavascriptInterface
    public void getTotalRxBytes(String jsbArgs, IWmBridgeCallback bridgeCallback) {
        // Counts bytes received on all interfaces since boot. It returns TrafficStats.UNSUPPORTED
        // when the device cannot report the count, and that case fails instead of returning a
        // number.
        long bof = TrafficStats.getTotalRxBytes();
        if (bof == TrafficStats.UNSUPPORTED) {
            bridgeCallback.onFailure(WmError.create(6604000,
                    "The iface map in bof is invalid"));
            return;
        }
        WMEquipment.GetTotalRxBytesResult bytesResult = new WMEquipment.GetTotalRxBytesResult(bof);
        bridgeCallback.onSuccess(bytesResult);
    }

    /**
     * 获取总上行流量
     */
    @JavascriptInterface
    public void getTotalTxBytes(String jsbArgs, IWmBridgeCallback bridgeCallback) {
        // Same flow as getTotalRxBytes, but for bytes transmitted since boot.
        long bof = TrafficStats.getTotalTxBytes();
        if (bof == TrafficStats.UNSUPPORTED) {
            bridgeCallback.onFailure(WmError.create(6604000,
                    "The iface map in bof is invalid"));
            return;
        }
        WMEquipment.GetTotalTxBytesResult bytesResult = new WMEquipment.GetTotalTxBytesResult(bof);
        bridgeCallback.onSuccess(bytesResult);
    }

    /**
     * 扫码
     */
    @JavascriptInterface
    public void scanCode(String jsbArgs, final IWmBridgeCallback bridgeCallback) {
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                    "scancode gets activity failed."));
            return;
        }
        // The scope request is asynchronous. A false result means the user refused and is reported
        // as REQUEST_PERMISSION_FAILED. onFailure passes the permission manager's own error
        // through unchanged.
        WmCore.permissionManager()
                .requestScope(activity, new WmRequestScopeParams(getWmId(), getWmName(), "scope.scan"),
                        new IWmCallBack<Boolean>() {
                            @Override
                            public void onSuccess(Boolean data) {
                                if (!data) {
                                    bridgeCallback.onFailure(
                                            WmError.create(WmBridgeError.REQUEST_PERMISSION_FAILED,
                                                    "scan permission denied by user"));
                                    return;
                                }
                                scanCodeImpl(jsbArgs, bridgeCallback);
                            }

                            @Override
                            public void onFailure(WmError wmError) {
                                bridgeCallback.onFailure(wmError);
                            }
                        });
    }

    /**
     * 震动,震动时常为短时震动0.015秒
     */
    @JavascriptInterface
    public void vibrateShort(String jsbArgs, IWmBridgeCallback bridgeCallback) {
        // A 15 ms one-shot vibration; vibrateLong uses 400 ms.
        vibrate(15, bridgeCallback);
    }

    /**
     * 震动,震动时常为长时震动0.4秒
     */
    @JavascriptInterface
    public void vibrateLong(String jsbArgs, IWmBridgeCallback bridgeCallback) {
        vibrate(400, bridgeCallback);
    }

    /**
     * 设置键盘
     */
    @JavascriptInterface
    public void setKeyboardMode(String jsbArgs, final IWmBridgeCallback bridgeCallback) {
        // Arguments are parsed on the calling thread. Only the proxy lookup, the mode change and
        // the callback run on the UI thread.
        WMEquipment.SetKeyboardModeOption option = WMBase.parseJsbOption(jsbArgs,
                WMEquipment.SetKeyboardModeParam.class);
        WmThreadUtil.runOnUiThread(() -> {
            IWmUserProxy wmProxy = getUserProxy();
            if (wmProxy == null) {
                bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                        "setKeyboardMode failed, userProxy is null."));
                return;
            }
            // The mode names are matched exactly and case-sensitively. Any other string fails with
            // 6604001.
            if (option != null && TextUtils.equals(option.mode, "adjustPan")) {
                wmProxy.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
            } else if (option != null && TextUtils.equals(option.mode, "adjustResize")) {
                wmProxy.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
            } else {
                bridgeCallback.onFailure(
                        WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "invalid param"));
            }
        });
    }

    @SuppressLint("QueryPermissionsNeeded")
    private void callPhone(String phoneNumber, IWmBridgeCallback bridgeCallback) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user must place the
        // call, so no call permission is checked here.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.API_NOT_SUPPORTED, "get activity failed"));
            return;
        }
        try {
            // Success means the dialer was launched, not that a call was made. If no app handles
            // tel: URIs, ActivityNotFoundException is reported as API_NOT_SUPPORTED.
            activity.startActivity(intent);
            bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
        } catch (ActivityNotFoundException e) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.API_NOT_SUPPORTED,
                    "no activity for phone call" + e.getMessage()));
        }
    }

    private void scanCodeImpl(String jsbArgs, final IWmBridgeCallback bridgeCallback) {
        // The activity is looked up again instead of reused, since this runs only after the
        // asynchronous scope request has answered.
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                    "scancode gets activity failed."));
            return;
        }

        WMEquipment.ScanCodeOption param = WMBase.parseJsbOption(jsbArgs,
                WMEquipment.ScanCodeParam.class);
        WmScanCodeRequestParams scanRequestParams = new WmScanCodeRequestParams();
        // Without parsed options, the request keeps the defaults of WmScanCodeRequestParams.
        if (param != null) {
            scanRequestParams.setOnlyFromCamera(param.onlyFromCamera);
            scanRequestParams.setEnableMultiMode(param.enableMultiMode);
        }

        WmCore.scanCode().scanCustom(activity, scanRequestParams, new IWmCallBack<WmScanCodeResult>() {
            @Override
            public void onSuccess(WmScanCodeResult result) {
                // Only the decoded text and the scan type are copied back to the page.
                WMEquipment.ScanCodeResult scanCodeResult = new WMEquipment.ScanCodeResult();
                scanCodeResult.result = result.getResult();
                scanCodeResult.scanType = result.getScanType();
                bridgeCallback.onSuccess(scanCodeResult);
            }

            @Override
            public void onFailure(WmError wmError) {
                bridgeCallback.onFailure(wmError);
            }
        });
    }

    private void setScreenOrientation(int orientation, IWmBridgeCallback bridgeCallback) {
        // Posted to the UI thread. A missing user proxy fails with PARAM_INVALID_ERROR_CODE here,
        // while setKeyboardMode uses INTERNAL_ERROR for the same case.
        WmThreadUtil.runOnUiThread(() -> {
            IWmUserProxy wmProxy = getUserProxy();
            if (wmProxy == null) {
                bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                        "setScreenOrientation failed, userProxy is null."));
                return;
            }
            wmProxy.onWmSetScreenOrientation(orientation);
            bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
        });
    }

    private void vibrate(int milliSeconds, IWmBridgeCallback bridgeCallback) {
        // The VIBRATE permission is checked first, then whether a vibrator is present. Either
        // check can fail the call before any vibration starts.
        if (!WmCore.permission().checkPermission(Manifest.permission.VIBRATE)) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.REQUEST_PERMISSION_FAILED, "request permission failed"));
            return;
        }
        Context context = WmCore.getApplicationContext();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            bridgeCallback.onFailure(
                    WmError.create(WmBridgeError.API_NOT_SUPPORTED, "device not support"));
            return;
        }
        // An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the device's default
        // strength is used. Success is reported as soon as the vibration is requested, without
        // waiting for it to finish.
        vibrator.vibrate(VibrationEffect.createOneShot(milliSeconds, -1));
        bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
    }
}
