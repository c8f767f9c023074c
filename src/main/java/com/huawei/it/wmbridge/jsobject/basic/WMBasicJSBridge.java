/*
 * Exposes the basic JavaScript-callable methods of a mini program bridge. Each method takes a
 * params string and an IWmBridgeCallback, and answers through onSuccess or onFailure. Listener
 * registrations answer through onSuccessWithoutComplete instead. Data comes from the bridge base
 * (activity, context, proxies, wm id, event manager) and from WmCore services (permissions,
 * package database, log manager), and is packed into WMBasic result objects. Handlers that show
 * dialogs or call into the user proxy hop to the UI thread first. The four write*Log entry points
 * all funnel through writeLog and checkContent.
 */
package com.huawei.it.wmbridge.jsobject.basic;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.huawei.it.wmbridge.R;
import com.huawei.it.wmbridge.activity.WmActivityH5;
import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.constant.WmBridgeError;
import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmbridge.manager.WmEventManager;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppDescInfo;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.callback.IWmUserProxy;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.utils.WmDeviceUtil;
import com.huawei.it.wmcore.utils.WmDisplayUtil;
import com.huawei.it.wmcore.utils.WmThreadUtil;
import com.huawei.it.wmcore.utils.WmUriUtil;

import java.util.ArrayList;
import java.util.List;

public class WMBasicJSBridge extends WmBridgeBase {

    /**
     * Tag for WmLog output from this bridge, including the log method and checkContent errors.
     */
    private static final String TAG = "wema:bridge:WMBasicJSBridge";

    /**
     * Tag passed to the per-wm log manager in writeLog, so those entries can be told apart from
     * plain WmLog output.
     */
    private static final String WM_LOG_TAG = TAG + ":logManager";

    /**
     * Shared failure message for three cases: an unparsable option, empty content, and content
     * that is blank after trimming.
     */
    public static final String LOG_MANAGER_ERROR_CONTENT_IS_EMPTY = "logManager error, content is empty.";

    /**
     * 最大日志长度
     */
    private static int MAX_LOG_LENGTH = 1024 * 1024;

    private static final int FOLDABLE_WIDTH = 2200;

    public WMBasicJSBridge(WmBridgeManager manager) {
        super(manager);
    }

    /**
     * The caller is answered before reloadWm is posted to the UI thread, so the result is sent
     * ahead of the reload. Without a web proxy the call fails with INTERNAL_ERROR and nothing is
     * reloaded.
     */
    @JavascriptInterface
    public void applyUpdate(String params, IWmBridgeCallback callback) {
        IWmInnerProxy innerProxy = getWebProxy();
        if (innerProxy == null) {
            callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "miss webProxy"));
            return;
        }
        callback.onSuccess(WMBase.STATUS_SUCCESS);
        WmThreadUtil.runOnUiThread(() -> innerProxy.reloadWm());
    }

    /**
     * Reports isUseful as whether the bridge manager registers an API under the given schema. An
     * empty schema or a missing manager fails with 6604000.
     */
    @JavascriptInterface
    public void canIUse(String params, IWmBridgeCallback callback) {
        WMBasic.CanIUseParam canIUseParam = WMBase.parseJsbParam(params, WMBasic.CanIUseParam.class);
        if (TextUtils.isEmpty(canIUseParam.schema)) {
            callback.onFailure(WmError.create(6604000, "Params is invalid !Please check the params before use."));
            return;
        }
        WmBridgeManager manager = getBridgeManager();
        if (manager == null) {
            callback.onFailure(WmError.create(6604000, "miss bridgeManager"));
            return;
        }
        WMBasic.CanIUseResult result = new WMBasic.CanIUseResult();
        result.isUseful = manager.hasApi(canIUseParam.schema);
        callback.onSuccess(result);
    }

    /**
     * An activity must be present even though only the user proxy is used. onWmClose gets two
     * nulls, and success is reported after it returns.
     */
    @JavascriptInterface
    public void exitMiniProgram(String params, IWmBridgeCallback callback) {
        if (getActivity() == null) {
            callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "exitMiniProgram error, miss activity."));
            return;
        }
        IWmUserProxy userProxy = getUserProxy();
        if (userProxy == null) {
            callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "exitMiniProgram error, miss userProxy."));
            return;
        }
        userProxy.onWmClose(null, null);
        callback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    /**
     * Each flag is an independent permission check, and the method never fails.
     */
    @JavascriptInterface
    public void getAppAuthorizeSetting(String params, IWmBridgeCallback callback) {
        WMBasic.GetAppAuthorizeSettingResult result = new WMBasic.GetAppAuthorizeSettingResult();
        result.albumReadAuthorized = WmCore.permission().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        result.albumWriteAuthorized = WmCore.permission().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        result.bluetoothAuthorized = WmCore.permission().checkPermission(Manifest.permission.BLUETOOTH);
        result.cameraAuthorized = WmCore.permission().checkPermission(Manifest.permission.CAMERA);
        result.locationAuthorized = WmCore.permission().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        // True when either coarse or fine location is missing. Example: coarse granted and fine
        // denied gives locationAuthorized true and locationReducedAccuracy true.
        result.locationReducedAccuracy = (
                !WmCore.permission().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                        !WmCore.permission().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        result.microphoneAuthorized = WmCore.permission().checkPermission(Manifest.permission.RECORD_AUDIO);
        result.notificationAuthorized = WmCore.permission().checkPermission(Manifest.permission.POST_NOTIFICATIONS);
        result.phoneCalendarReadAuthorized = WmCore.permission().checkPermission(Manifest.permission.READ_CALENDAR);
        result.phoneCalendarWriteAuthorized = WmCore.permission().checkPermission(Manifest.permission.WRITE_CALENDAR);
        callback.onSuccess(result);
    }

    @JavascriptInterface
    public void getAppBaseInfo(String params, IWmBridgeCallback callback) {
        WmAppInfo wmInfo = getWmInfo();
        if (wmInfo == null) {
            callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "miss wmInfo"));
            return;
        }
        WMBasic.GetAppBaseInfoResult result = new WMBasic.GetAppBaseInfoResult();
        // The version code of the current wm is reported as a string. Example: 12 becomes "12".
        result.SDKVersion = String.valueOf(wmInfo.getVersionCode());
        result.enableDebug = WmCore.isDebug();
        result.language = WmDeviceUtil.getLanguage();
        result.appName = WmDeviceUtil.getAppName();
        result.fontSizeSetting = WmDisplayUtil.getFontSize();
        result.fontSizeScaleFactor = WmDisplayUtil.getFontScale();
        WMBasic.GetHostInfo hostInfoResult = new WMBasic.GetHostInfo();
        hostInfoResult.appId = WmCore.getApplicationContext().getPackageName();
        result.host = hostInfoResult;
        result.version = WmDeviceUtil.getVersionName();
        // Only the env value "pro" maps to "prod"; every other value is reported as "uat".
        result.env = WmCore.getEnv().equals("pro") ? "prod" : "uat";
        int dmOption = (WmCore.getApplicationContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK);
        // The night bits of uiMode are compared with 0x20, which is
        // Configuration.UI_MODE_NIGHT_YES. Undefined or "no" night mode both count as light.
        if (dmOption == 0x00000020) {
            result.theme = "dark";
        } else {
            result.theme = "light";
        }
        callback.onSuccess(result);
    }

    /**
     * Fields come straight from WmDeviceUtil, with a fixed platform string, and the method never
     * fails.
     */
    @JavascriptInterface
    public void getDeviceInfo(String params, IWmBridgeCallback callback) {
        WMBasic.GetDeviceInfoResult result = new WMBasic.GetDeviceInfoResult();
        result.deviceID = WmDeviceUtil.getDeviceId();
        result.system = WmDeviceUtil.getAndroidCode();
        result.deviceModel = WmDeviceUtil.getDeviceModel();
        result.platform = "Android";
        callback.onSuccess(result);
    }

    @JavascriptInterface
    public void getDomain(String params, IWmBridgeCallback callback) {
        // Looks up the stored description of the current wm by its id. A missing record or null
        // domains fails, and the domains are returned unchanged as rootDomain.
        WmAppDescInfo wmInfo = WmCore.pkg().getWmAppInfoFromDb(getWmId());
        if (wmInfo == null) {
            callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "getDomain error, wmInfo is null."));
            return;
        }
        if (wmInfo.domains == null) {
            callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "getDomain error, domains is null."));
            return;
        }
        WMBasic.GetDomainResult result = new WMBasic.GetDomainResult();
        result.rootDomain = wmInfo.domains;
        callback.onSuccess(result);
    }

    @JavascriptInterface
    public void getSystemSetting(String params, IWmBridgeCallback callback) {
        // The activity is used for the null check and for the orientation; the services are
        // fetched through getContext().
        Context ctx = getActivity();
        if (ctx == null) {
            callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "getSystemSetting failed, not supported"));
            return;
        }

        WMBasic.GetSystemSettingResult result = new WMBasic.GetSystemSettingResult();
        result.bluetoothEnabled = getBluetoothStatus();
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isProviderEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Location counts as enabled if either the GPS or the network provider is on.
        result.locationEnabled = (isProviderEnabled || isNetEnabled);
        WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        result.wifiEnabled = (wifiManager != null && wifiManager.isWifiEnabled());
        // Every orientation other than landscape, including undefined, is reported as "portrait".
        result.deviceOrientation = ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
        callback.onSuccess(result);
    }

    @JavascriptInterface
    public void getUsedWMs(String params, IWmBridgeCallback callback) {
        WMBasic.GetUsedWMsResult result = new WMBasic.GetUsedWMsResult();
        // Each used wm is mapped to a GetWMInfoResult, and an empty list gives an empty wmList.
        // Versions here come from versionCode and versionName, while getWMInfo reports
        // localVerCode and localVerName instead.
        List<WmAppDescInfo> wmList = WmCore.pkg().getUsedWmAppList();
        result.wmList = new ArrayList<>();
        for (WmAppDescInfo wmInfo : wmList) {
            WMBasic.GetWMInfoResult wmInfoResult = new WMBasic.GetWMInfoResult();
            wmInfoResult.wmId = wmInfo.appId;
            wmInfoResult.contacts = wmInfo.getContacts();
            wmInfoResult.nameEN = wmInfo.nameEn;
            wmInfoResult.nameZH = wmInfo.nameZh;
            wmInfoResult.versionCode = String.valueOf(wmInfo.versionCode);
            wmInfoResult.versionName = wmInfo.versionName;
            result.wmList.add(wmInfoResult);
        }
        callback.onSuccess(result);
    }

    @JavascriptInterface
    public void getWMInfo(String params, IWmBridgeCallback callback) {
        WmAppDescInfo wmInfo = WmCore.pkg().getWmAppInfoFromDb(getWmId());
        WMBasic.GetWMInfoResult result = new WMBasic.GetWMInfoResult();
        // An unknown wm still succeeds, but only wmId is filled; the other fields keep their
        // defaults.
        if (wmInfo == null) {
            result.wmId = getWmId();
            callback.onSuccess(result);
            return;
        }
        result.wmId = wmInfo.appId;
        result.contacts = wmInfo.getContacts();
        result.nameEN = wmInfo.nameEn;
        result.nameZH = wmInfo.nameZh;
        result.versionCode = String.valueOf(wmInfo.localVerCode);
        result.versionName = wmInfo.localVerName;
        callback.onSuccess(result);
    }

    @JavascriptInterface
    public void getWindowInfo(String params, IWmBridgeCallback callback) {
        Activity activity = getActivity();
        if (activity == null) {
            callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "getWindowInfo failed, get activity failed."));
            return;
        }
        WMBasic.GetWindowInfoResult result = new WMBasic.GetWindowInfoResult();
        // Screen size comes from the real metrics of the default display, while window size comes
        // from WmDisplayUtil. All sizes are sent as strings except screenTop and the safe area.
        // Example: a density of 3.0 becomes pixelRatio "3.0".
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        int width = metrics.widthPixels;
        result.pixelRatio = String.valueOf(metrics.density);
        result.screenWidth = String.valueOf(width);
        result.screenHeight = String.valueOf(metrics.heightPixels);
        result.windowWidth = String.valueOf(WmDisplayUtil.getRealScreenWidth());
        result.windowHeight = String.valueOf(WmDisplayUtil.getRealScreenHeight());
        result.statusBarHeight = String.valueOf(WmDisplayUtil.getStatusHeight());
        Rect frame = new Rect();
        // The visible display frame of the decor view supplies screenTop and is the starting point
        // for the safe area.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        result.screenTop = frame.top;
        result.safeArea = getWindowSafeArea(frame);
        result.isFoldable = WmDisplayUtil.isFoldable();
        callback.onSuccess(result);
    }

    @JavascriptInterface
    public void log(String params, IWmBridgeCallback callback) {
        // Entries go to the local WmLog under TAG, not to the per-wm log manager. Type "e", "i"
        // and "w" select error, info and warn. Any other non-empty type logs at debug, and an
        // empty type or content fails.
        WMBasic.LogOption option = WMBase.parseJsbOption(params, WMBasic.LogParam.class);
        String type = option.type;
        String content = option.content;
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(type)) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "log error, miss required params."));
            return;
        }
        switch (type) {
            case "e":
                WmLog.e(TAG, content);
                break;
            case "i":
                WmLog.i(TAG, content);
                break;
            case "w":
                WmLog.w(TAG, content);
                break;
            default:
                WmLog.d(TAG, content);
                break;
        }
        callback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    /**
     * Stores the callback as the update-check listener in the event manager. It answers with
     * onSuccessWithoutComplete rather than onSuccess, so onComplete is not called here and the
     * stored callback stays available for later events.
     */
    @JavascriptInterface
    public void onCheckForUpdate(String params, IWmBridgeCallback callback) {
        getEventManager().setOnCheckForUpdateListener(callback);
        callback.onSuccessWithoutComplete(WMBase.STATUS_SUCCESS);
    }

    /**
     * Same pattern as onCheckForUpdate: the callback becomes the hide listener and is not
     * completed here.
     */
    @JavascriptInterface
    public void onHide(String params, IWmBridgeCallback callback) {
        getEventManager().setOnHideListener(callback);
        callback.onSuccessWithoutComplete(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void onPreload(String params, IWmBridgeCallback callback) {
        IWmInnerProxy innerProxy = getWebProxy();
        if (innerProxy == null) {
            callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "miss webProxy"));
            return;
        }
        callback.onSuccessWithoutComplete(WMBase.STATUS_SUCCESS);
        // When the sandbox state is 2, the listener fires at once with null arguments. onComplete
        // runs in either case, so this callback is not kept open like the other listeners.
        if (innerProxy.getSandboxState() == 2) {
            callback.callbackListener(null, null);
        }
        callback.onComplete();
    }

    @JavascriptInterface
    public void onShow(String params, IWmBridgeCallback callback) {
        WmEventManager eventManager = getEventManager();
        // The listener is stored before eventManager.onShow() runs, so when the web proxy reports
        // lifecycle state 1 the newly registered callback receives that show event right away.
        eventManager.setOnShowListener(callback);
        callback.onSuccessWithoutComplete(WMBase.STATUS_SUCCESS);
        if (getWebProxy().getLifecycleState() == 1) {
            eventManager.onShow();
        }
    }

    @JavascriptInterface
    public void onUpdateFailed(String params, IWmBridgeCallback callback) {
        // Stores the callback as the update-failed listener without completing it.
        getEventManager().setOnUpdateFailedListener(callback);
        callback.onSuccessWithoutComplete(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void onUpdateReady(String params, IWmBridgeCallback callback) {
        // Stores the callback as the update-ready listener without completing it.
        getEventManager().setOnUpdateReadyListener(callback);
        callback.onSuccessWithoutComplete(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void openBrowser(String params, IWmBridgeCallback callback) {
        WMBasic.OpenBrowserOption option = WMBase.parseJsbOption(params, WMBasic.OpenBrowserParam.class);
        if (TextUtils.isEmpty(option.uri)) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "openBrowser error, miss param uri"));
            return;
        }
        // The uri must pass uriVerification for the current wm id before any dialog is shown.
        if (!WmUriUtil.uriVerification(getWmId(), option.uri)) {
            callback.onFailure(WmError.create(WmBridgeError.URI_ERROR_CODE, "openBrowser error, url is invalid or check whitelist fail."));
            return;
        }
        // The dialog is built and shown on the UI thread, and the activity is read again there.
        // Each button path and the cancel listener answers the callback once. Continue leads to
        // openBrowserImpl, the negative button gives CANCELLED_BY_USER_ERROR_CODE, and dismissing
        // by cancel gives -1.
        WmThreadUtil.runOnUiThread(() -> {
            Activity ctx = getActivity();
            if (ctx == null) {
                callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "not supported"));
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setMessage(R.string.wm_bridge_open_browser_risk_reminder);
            builder.setPositiveButton(R.string.wm_bridge_continue,
                    (dialog, which) -> openBrowserImpl(option, callback));
            builder.setNegativeButton(R.string.wm_bridge_cancel, (dialog, which) ->
                    callback.onFailure(WmError.create(WmBridgeError.CANCELLED_BY_USER_ERROR_CODE, "user cancelled"))
            );
            builder.setOnCancelListener(dialog ->
                    callback.onFailure(WmError.create(-1, "cancel")));
            builder.show();
        });
    }

    @JavascriptInterface
    public void openWebview(String params, IWmBridgeCallback callback) {
        Activity context = getActivity();
        if (context == null) {
            callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "openWebview failed, not supported."));
            return;
        }
        WMBasic.OpenWebviewOption option = WMBase.parseJsbOption(params, WMBasic.OpenWebviewParam.class);
        if (TextUtils.isEmpty(option.uri)) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "openWebview failed, miss params."));
            return;
        }
        // Unlike openBrowser, only the url host is checked against the whitelist, and no
        // confirmation dialog is shown.
        if (!WmUriUtil.isUrlHostInWhitelist(getWmId(), option.uri)) {
            callback.onFailure(WmError.create(WmBridgeError.WHITELIST_ERROR_CODE, "openWebview failed, check whitelist fail."));
            return;
        }
        WmActivityH5.Param h5Param = new WmActivityH5.Param();
        h5Param.uri = option.uri;
        h5Param.title = option.title;
        h5Param.titleBarBgColor = option.titleBarBgColor;
        h5Param.isPrivacyMode = option.isPrivacyMode;

        Intent intent = new Intent(context, WmActivityH5.class);
        // WmActivityH5 receives its options under the extra key "openParam". Success is reported
        // as soon as startActivity returns, without waiting for the page.
        intent.putExtra("openParam", h5Param);
        context.startActivity(intent);

        callback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void setVisualEffectOnCapture(String params, IWmBridgeCallback callback) {
        WMBasic.SetVisualEffectOnCaptureOption option = WMBase.parseJsbOption(params, WMBasic.SetVisualEffectOnCaptureParam.class);
        // 是否隐藏
        boolean isHidden = TextUtils.equals(option.visualEffect, "hidden");
        boolean isNone = TextUtils.equals(option.visualEffect, "none");

        // Only "hidden" or "none" is accepted. "hidden" asks the user proxy to prevent screenshots
        // (true) and "none" passes false.
        if (!(isHidden || isNone)) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "setVisualEffectOnCapture failed, params is missing or invalid."));
            return;
        }
        WmThreadUtil.runOnUiThread(() -> {
            IWmUserProxy userProxy = getUserProxy();
            if (userProxy == null) {
                callback.onFailure(WmError.create(6604000, "setVisualEffectOnCapture error, miss userProxy."));
                return;
            }
            // A false return from the proxy is reported as failure 6604000.
            boolean result = userProxy.onWmScreenshotPrevention(isHidden);
            if (!result) {
                callback.onFailure(WmError.create(6604000, "setVisualEffectOnCapture fail."));
                return;
            }
            callback.onSuccess(WMBase.STATUS_SUCCESS);
        });
    }

    /**
     * These four entry points differ only in the LogType passed to writeLog.
     */
    @JavascriptInterface
    public void writeDebugLog(String params, IWmBridgeCallback callback) {
        writeLog(WMBasic.LogType.DEBUG, params, callback);
    }

    @JavascriptInterface
    public void writeErrorLog(String params, IWmBridgeCallback callback) {
        writeLog(WMBasic.LogType.ERROR, params, callback);
    }

    @JavascriptInterface
    public void writeInfoLog(String params, IWmBridgeCallback callback) {
        writeLog(WMBasic.LogType.INFO, params, callback);
    }

    @JavascriptInterface
    public void writeWarnLog(String params, IWmBridgeCallback callback) {
        writeLog(WMBasic.LogType.WARN, params, callback);
    }

    private void writeLog(WMBasic.LogType type, String params, IWmBridgeCallback callback) {
        WMBasic.WriteLogOption option = WMBase.parseJsbOption(params, WMBasic.WriteLogParam.class);
        if (option == null) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, LOG_MANAGER_ERROR_CONTENT_IS_EMPTY));
            return;
        }
        // checkContent has already answered the callback when it returns null, so this method only
        // returns.
        String content = checkContent(option, callback);
        if (content == null) {
            return;
        }
        // DEBUG, and any type not matched above, is written at debug level. Each entry is keyed by
        // the current wm id.
        switch (type) {
            case INFO:
                WmCore.wmLogManager().info(getWmId(), WM_LOG_TAG, content);
                break;
            case WARN:
                WmCore.wmLogManager().warm(getWmId(), WM_LOG_TAG, content);
                break;
            case ERROR:
                WmCore.wmLogManager().error(getWmId(), WM_LOG_TAG, content);
                break;
            default:
                WmCore.wmLogManager().debug(getWmId(), WM_LOG_TAG, content);
        }
        callback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @Nullable
    private static String checkContent(WMBasic.WriteLogOption option, IWmBridgeCallback callback) {
        if (TextUtils.isEmpty(option.content)) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, LOG_MANAGER_ERROR_CONTENT_IS_EMPTY));
            return null;
        }
        String content = option.content.trim();
        if (TextUtils.isEmpty(content)) {
            WmLog.e(TAG, LOG_MANAGER_ERROR_CONTENT_IS_EMPTY);
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, LOG_MANAGER_ERROR_CONTENT_IS_EMPTY));
            return null;
        }
        if (content.length() > MAX_LOG_LENGTH) {
            WmLog.e(TAG, "logManager error, content length bigger then 1M, extract substring");
            content = content.substring(0, MAX_LOG_LENGTH);
        }
        return content;
    }

    private boolean getBluetoothStatus() {
        boolean bluetoothFlag = false;
        // A device without a default Bluetooth adapter is reported as disabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            bluetoothFlag = adapter.isEnabled();
        }
        return bluetoothFlag;
    }

    private WMBasic.WmWindowSafeArea getWindowSafeArea(Rect frame) {
        WMBasic.WmWindowSafeArea result = new WMBasic.WmWindowSafeArea();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        result.left = frame.left;
        result.top = frame.top;
        // A right or bottom edge is kept only when it is smaller than the frame's width or height,
        // otherwise 0. Example: frame (0,80,1080,2340) has width 1080 and height 2260, so right
        // 1080 and bottom 2340 both become 0.
        result.right = frame.right < frame.width() ? frame.right : 0;
        result.bottom = frame.bottom < frame.height() ? frame.bottom : 0;
        result.width = WmDisplayUtil.getRealScreenWidth();
        // Height is the real screen height minus the frame top, taken before any cutout override
        // of top.
        result.height = WmDisplayUtil.getRealScreenHeight() - result.top;
        // On API 30 and above, a display cutout replaces all four insets with its safe insets,
        // while width and height stay as computed above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            DisplayCutout cutout = wm.getCurrentWindowMetrics().getWindowInsets().getDisplayCutout();
            if (cutout != null) {
                result.left = cutout.getSafeInsetLeft();
                result.right = cutout.getSafeInsetRight();
                result.top = cutout.getSafeInsetTop();
                result.bottom = cutout.getSafeInsetBottom();
            }
        }
        return result;
    }

    private void openBrowserImpl(WMBasic.OpenBrowserOption option, IWmBridgeCallback callback) {
        // The activity is checked again because this runs from a later dialog click. The uri opens
        // through an ACTION_VIEW intent, and success follows startActivity.
        Activity ctx = getActivity();
        if (ctx == null) {
            callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "not supported"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(option.uri));
        ctx.startActivity(intent);
        callback.onSuccess(WMBase.STATUS_SUCCESS);
    }

}
