/*
 * Exposes native phone features to web pages in a bridge-enabled WebView. Each
 * @JavascriptInterface method takes a JSON string from the page, decodes its option with Gson into
 * an AppExt parameter type, then calls a phone utility or ActivityManager. Where a method answers,
 * it wraps a string result in an AppExt.HwCommonOption and hands it to the bridge callback.
 * One-shot queries answer through onSuccess or onFailure, while addEventListener answers
 * repeatedly through callbackListener. Keyboard and volume listeners live in two static helpers,
 * created lazily and bound to the activity that is current at creation; removeEventListener tears
 * them down so later registrations bind afresh.
 */
package com.huawei.partner360phone.mvvmApp.extapi;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.mvvm.interf.OnLoginCallback;
import com.huawei.partner360library.mvvmbean.UserInfo;
import com.huawei.partner360library.report.NewEventReporter;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.LanguageUtil;
import com.huawei.partner360library.util.PhoneUtils;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360phone.util.ActivityManager;
import com.huawei.partner360phone.util.FileUtil;
import com.huawei.partner360phone.util.ImageSaver;
import com.huawei.partner360phone.util.KeyboardHeightHelper;
import com.huawei.partner360phone.util.LoginUtil;
import com.huawei.partner360phone.util.VolumeUtils;
import com.huawei.partner360phone.util.WXShareManager;

/**
 * 桥接协议交互
 */
public class AppExtJSBridge extends WmBridgeBase {
    private static final String TAG = "AppExtJSBridge";

    /**
     * Shared keyboard-height watcher. It is volatile so a helper published by one thread is seen
     * by others, and it stays null until the getter first creates it or after removeEventListener
     * clears it.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile KeyboardHeightHelper keyboardHelper;

    /**
     * Shared volume watcher with the same lifecycle as keyboardHelper: created lazily by its
     * getter and cleared by removeEventListener.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile VolumeUtils volumeUtils;

    /**
     * Lazily creates the helper for the activity that is current at that moment; synchronized so
     * concurrent first calls build only one. The helper keeps that activity until
     * removeEventListener nulls the field.
     */
    public static synchronized KeyboardHeightHelper getKeyboardHeightHelperInstance() {
        KeyboardHeightHelper instance = keyboardHelper;
        if (instance == null) {
            instance = new KeyboardHeightHelper(ActivityManager.INSTANCE.getCurrAct());
            keyboardHelper = instance;
        }
        return instance;
    }

    /**
     * Same lazy, synchronized creation as the keyboard helper, bound to the activity current when
     * first called.
     */
    public static synchronized VolumeUtils getVolumeUtilsInstance() {
        VolumeUtils instance = volumeUtils;
        if (instance == null) {
            instance = new VolumeUtils(ActivityManager.INSTANCE.getCurrAct());
            volumeUtils = instance;
        }
        return instance;
    }

    public AppExtJSBridge(WmBridgeManager manager) {
        super(manager);
    }

    /**
     * Unregisters both shared helpers and clears their fields, so the next getter call binds new
     * helpers to whichever activity is current then. Because it goes through the getters, a helper
     * is created first if none exists, so each unregister call always has a target.
     */
    public static void removeEventListener() {
        Log.d(TAG, "removeEventListener: --------------311 ---------");
        KeyboardHeightHelper keyboardHelper = getKeyboardHeightHelperInstance();
        keyboardHelper.unregister();
        AppExtJSBridge.keyboardHelper = null;
        Log.d(TAG, "removeEventListener: --------------322 ---------");
        getVolumeUtilsInstance().unregister();
        AppExtJSBridge.volumeUtils = null;
    }

    @JavascriptInterface
    public void addEventListener(String param, IWmBridgeCallback callback) {
        Log.d(TAG, "addEventListener: " + param);
        // Gson needs the TypeToken to keep the generic WmParams<WmEventInfo> type; a plain class
        // literal would lose the option's element type.
        AppExt.WmParams<AppExt.WmEventInfo> params = new Gson().fromJson(param, new TypeToken<AppExt.WmParams<AppExt.WmEventInfo>>(){}.getType());
        AppExt.WmEventInfo eventInfo = params.getOption();
        // One option object is captured by the listener below and overwritten on every event, so
        // each callback carries only the latest value.
        AppExt.HwCommonOption option = new AppExt.HwCommonOption();
        // Only "volume" and "softKeyboardChange" register anything; any other type returns without
        // ever calling back. A string switch on a null type throws NullPointerException.
        switch (eventInfo.type) {
            case "volume":
                // Reports only muted or not: a volume of 7 sends "1" and a volume of 0 sends "0".
                // callbackListener is called on each change with an empty result handler, rather
                // than a single onSuccess.
                getVolumeUtilsInstance().setOnVolumeChanged(currentVolume -> {
                    Log.d(TAG, "当前音量: " + currentVolume);
                    option.data = String.valueOf(currentVolume > 0 ? 1 : 0);
                    callback.callbackListener(option, result -> {});
                    return null;
                });
                getVolumeUtilsInstance().register();
                break;
            case "softKeyboardChange":
                // The height arrives in pixels and is sent to the page converted to dp. isVisible
                // is only logged, so the page sees a hidden keyboard only through the height it is
                // sent.
                getKeyboardHeightHelperInstance().register((height, isVisible) -> {
                    Log.d(TAG, "addEventListener: 当前软键盘高度为" + PhoneUtils.pxToDp(Partner360LibraryApplication.getAppContext(), height.floatValue()) +
                            "\n 显隐状态:" + isVisible);

                    option.keyboardHeight = String.valueOf(PhoneUtils.pxToDp(Partner360LibraryApplication.getAppContext(), height.floatValue()));
                    callback.callbackListener(option, result -> {});
                    return null;
                });
                break;
            default:
        }
    }

    @JavascriptInterface
    public void getStatusBarHeight(String param, IWmBridgeCallback callback) {
        // Sends the status bar height from PhoneUtils as a decimal string; param is ignored.
        AppExt.HwCommonOption option = new AppExt.HwCommonOption();
        option.data = String.valueOf(PhoneUtils.INSTANCE.getStatusBarHeight(Partner360LibraryApplication.getAppContext()));
        Log.d(TAG, "getStatusBarHeight: " + PhoneUtils.INSTANCE.getStatusBarHeight(Partner360LibraryApplication.getAppContext()));
        callback.onSuccess(option);
    }

    @JavascriptInterface
    public void getBottomBarHeight(String param, IWmBridgeCallback callback) {
        // Same shape as getStatusBarHeight, but for the bottom bar height.
        AppExt.HwCommonOption option = new AppExt.HwCommonOption();
        option.data = String.valueOf(PhoneUtils.INSTANCE.getBottomBarHeight(Partner360LibraryApplication.getAppContext()));
        Log.d(TAG, "getBottomBarHeight: " + PhoneUtils.INSTANCE.getBottomBarHeight(Partner360LibraryApplication.getAppContext()));
        callback.onSuccess(option);
    }

    @JavascriptInterface
    public void getUserAgent(String param, IWmBridgeCallback callback) {
        // Returns the user agent string that CommonUtils builds from the application context.
        AppExt.HwCommonOption option = new AppExt.HwCommonOption();
        option.data = CommonUtils.getUserAgent(Partner360LibraryApplication.getAppContext());
        Log.d(TAG, "getUserAgent: " + CommonUtils.getUserAgent(Partner360LibraryApplication.getAppContext()));
        callback.onSuccess(option);
    }

    @JavascriptInterface
    public void getCsrfToken(String param, IWmBridgeCallback callback) {
        // Returns the stored CSRF token as is; getCsrfTokenRefresh runs the login token flow
        // before reading it.
        AppExt.HwCommonOption option = new AppExt.HwCommonOption();
        option.data = PhxShareUtil.INSTANCE.getCsrfToken();
        callback.onSuccess(option);
    }

    @JavascriptInterface
    public void getHMNativeNetwork(String param, IWmBridgeCallback callback) {
        // Answers "yes" or "no" according to PxNetworkUtils.hasInternet.
        Log.d(TAG, "getHMNativeNetwork: " + (PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext()) ? "yes" : "no"));
        AppExt.HwCommonOption option = new AppExt.HwCommonOption();
        option.data = PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext()) ? "yes" : "no";
        callback.onSuccess(option);
    }

    @JavascriptInterface
    public void imageToBase64(String param, IWmBridgeCallback callback) {
        Log.d(TAG, "imageToBase64: " + param);
        // The image path is the whole option of the parsed ImagePathParam.
        AppExt.ImagePathParam imagePathParam = new Gson().fromJson(param, AppExt.ImagePathParam.class);
        String path = imagePathParam.getOption();
        // Loading is callback based, so the bridge answers only once the bitmap arrives. The
        // base64 text is wrapped as a data URI with a PNG media type.
        FileUtil.INSTANCE.getBitmapFromUrl(path, bitmap -> {
            AppExt.HwCommonOption option = new AppExt.HwCommonOption();
            option.data = "data:image/png;base64," + ImageSaver.INSTANCE.convertToBase64(bitmap);
            Log.d(TAG, "imageToBase64: " + "\n data:image/png;base64," + ImageSaver.INSTANCE.convertToBase64(bitmap));
            callback.onSuccess(option);
        });
    }

    @JavascriptInterface
    public void messageSitioWebFn(String param, IWmBridgeCallback callback) {
        Log.d(TAG, "messageSitioWebFn: ---183---" + param);
        AppExt.WmParams<AppExt.WebInfoParam> params = new Gson().fromJson(param, new TypeToken<AppExt.WmParams<AppExt.WebInfoParam> >(){}.getType());
        AppExt.WebInfoParam webInfoParam = params.getOption();

        // type must be a decimal integer string, since Integer.parseInt throws otherwise. A
        // non-empty resourceId with any type except -1 opens by resource. Otherwise a url opens
        // only when resourceId is empty, so resourceId "12" with type "-1" reaches the error log
        // even if a url is set.
        if (!TextUtils.isEmpty(webInfoParam.resourceId) && Integer.parseInt(webInfoParam.type) != -1) {
            ActivityManager.INSTANCE.startWeb(Integer.parseInt(webInfoParam.type), webInfoParam.resourceId, webInfoParam.title, false);
        } else if (!TextUtils.isEmpty(webInfoParam.url) && TextUtils.isEmpty(webInfoParam.resourceId)) {
            // The url branch accepts any type, including -1, and passes it on to startWeb.
            ActivityManager.INSTANCE.startWeb(Integer.parseInt(webInfoParam.type), webInfoParam.url, webInfoParam.title, false);
        } else {
            Log.e(TAG, "open web resource failed, can not match any resource by resource type, current type: " + webInfoParam.type);
        }
    }

    @JavascriptInterface
    public void messageWechatFn(String param, IWmBridgeCallback callback) {
        Log.d(TAG, "messageWechatFn: " + param);
        AppExt.WmParams<AppExt.ShareInfo> params = new Gson().fromJson(param, new TypeToken<AppExt.WmParams<AppExt.ShareInfo> >(){}.getType());
        AppExt.ShareInfo shareInfo = params.getOption();
        // The share waits for the icon bitmap, then hands the url, type, title, description and
        // icon to the share manager. The bridge callback is never answered.
        FileUtil.INSTANCE.getBitmapFromUrl(shareInfo.icon, bitmap -> {
            WXShareManager.Companion.getInstance().directWebShare(Partner360LibraryApplication.getAppContext(),
                    shareInfo.getShareUrl(), shareInfo.getType(), shareInfo.getTitle(),
                    shareInfo.getDes(), bitmap);
        });
    }

    @JavascriptInterface
    public void tellMobileVolume(String param, IWmBridgeCallback callback) {
        Log.d(TAG, "tellMobileVolume: " + param);
        // The option of VolumeParam is passed to PhoneUtils.tellMobileVolume with the application
        // context; nothing is sent back to the page.
        AppExt.VolumeParam volumeParam = new Gson().fromJson(param, AppExt.VolumeParam.class);
        PhoneUtils.INSTANCE.tellMobileVolume(Partner360LibraryApplication.getAppContext(), volumeParam.getOption());
    }

    @JavascriptInterface
    public void getMobileVolume(String param, IWmBridgeCallback callback) {
        Log.d(TAG, "getMobileVolume: " + (PhoneUtils.INSTANCE.getMobileVolume(Partner360LibraryApplication.getAppContext()) > 0 ? 1 : 0 ));
        AppExt.HwCommonOption option = new AppExt.HwCommonOption();
        // Like the volume event, this reduces the volume to 1 when above zero and to 0 otherwise.
        option.data = String.valueOf(PhoneUtils.INSTANCE.getMobileVolume(Partner360LibraryApplication.getAppContext()) > 0 ? 1 : 0);
        callback.onSuccess(option);
    }

    @JavascriptInterface
    public void startApplyPermissionPage(String param, IWmBridgeCallback callback) {
        // 跳转到申请权限页面
        Log.d(TAG, "startApplyPermissionPage: " + param);
        ActivityManager.INSTANCE.startApplyPermissionsActivity();
    }

    @JavascriptInterface
    public void getCsrfTokenRefresh(String param, IWmBridgeCallback bridgeCallback) {
        Log.d(TAG, "getCsrfTokenRefresh: " + param);
        // The token is read inside onLoginSuccess, so it is taken only after the login flow
        // reports success.
        LoginUtil.INSTANCE.getToken(new OnLoginCallback() {
            @Override
            public void onLoginSuccess(@Nullable UserInfo userInfo) {
                AppExt.HwCommonOption option = new AppExt.HwCommonOption();
                option.data = PhxShareUtil.INSTANCE.getCsrfToken();
                bridgeCallback.onSuccess(option);
            }

            @Override
            public void onLoginFailed(@Nullable String msg) {
                // Every failure path uses error code -1 and tells the cases apart only by message;
                // for example, error code 3 from onEmailError becomes "email error: 3".
                bridgeCallback.onFailure(WmError.create(-1, msg));
            }

            @Override
            public void onNoPermission(@Nullable UserInfo userInfo) {
                bridgeCallback.onFailure(WmError.create(-1, "no permission"));
            }

            @Override
            public void onNoPrivacy(@Nullable UserInfo userInfo) {
                bridgeCallback.onFailure(WmError.create(-1, "no privacy"));
            }

            @Override
            public void onEmailExpired(@Nullable UserInfo userInfo) {
                bridgeCallback.onFailure(WmError.create(-1, "email expired"));
            }

            @Override
            public void onEmailError(int errorCode, @Nullable UserInfo userInfo) {
                bridgeCallback.onFailure(WmError.create(-1, "email error: " + errorCode));
            }
        });
    }
    @JavascriptInterface
    public void getHmchangeStyle(String param, IWmBridgeCallback callback) {
        AppExt.HwCommonOption option = new AppExt.HwCommonOption();
        // 2 is the default passed to getShareValue for KEY_APP_STYLE. A value of 2 maps to "blue"
        // and any other value, such as 1, maps to "red".
        int style = PhxShareUtil.INSTANCE.getShareValue("KEY_APP_STYLE", 2).intValue();
        option.data = style == 2 ? "blue" : "red";
        Log.d(TAG, "getHmchangeStyle: " + (style == 2 ? "blue" : "red"));
        callback.onSuccess(option);
    }

    @JavascriptInterface
    public void getHmchangeLang(String param, IWmBridgeCallback callback) {
        AppExt.HwCommonOption option = new AppExt.HwCommonOption();
        // Sends the system language string exactly as LanguageUtil reports it.
        option.data = LanguageUtil.INSTANCE.getSystemLanguage();
        Log.d(TAG, "getHmchangeLang: " + LanguageUtil.INSTANCE.getSystemLanguage());
        callback.onSuccess(option);
    }

    @JavascriptInterface
    public void startPage(String param, IWmBridgeCallback callback) {
        Log.d(TAG, "startPage: ---112---");
        // Only the url field of the child parameters is used to open the page; the callback is not
        // answered.
        AppExt.WmParams<AppExt.WmChildParam> params = new Gson().fromJson(param, new TypeToken<AppExt.WmParams<AppExt.WmChildParam> >(){}.getType());
        AppExt.WmChildParam childParam = params.getOption();
        ActivityManager.INSTANCE.startWmActivity(childParam.url);
    }

    /**
     * 全局点击上报埋点
     * @param param 埋点数据
     * @param callback 回调
     */
    @JavascriptInterface
    public void clickReport(String param, IWmBridgeCallback callback) {
        Log.d(TAG, "clickReport: " + param);
        AppExt.WmParams<AppExt.ReportParam> params = new Gson().fromJson(param, new TypeToken<AppExt.WmParams<AppExt.ReportParam> >(){}.getType());
        AppExt.ReportParam reportParam = params.getOption();
        // Forwards the resource name and id from the page to the click reporter; the callback is
        // not answered.
        NewEventReporter.INSTANCE.clickReport(reportParam.resourceName, reportParam.resourceId);
    }

    @JavascriptInterface
    public void messageSaveImage(String param, IWmBridgeCallback callback) {
        Log.d(TAG, "messageSaveImage: " + param);
        Gson gson = new Gson();
        // A single Gson instance is kept so the decoded ImageInfo can also be logged back as JSON.
        AppExt.WmParams<AppExt.ImageInfo> params = gson.fromJson(param, new TypeToken<AppExt.WmParams<AppExt.ImageInfo> >(){}.getType());
        AppExt.ImageInfo imageInfo = params.getOption();
        Log.d(TAG, "messageSaveImage: " + gson.toJson(imageInfo));
        // The img field is handed to the saver as base64 text together with the application
        // context; nothing is returned to the page.
        ImageSaver.INSTANCE.saveBase64ToGallery(Partner360LibraryApplication.getAppContext(), imageInfo.img);
    }

    @JavascriptInterface
    public void back(String param, IWmBridgeCallback callback) {
        // Finishes whichever activity ActivityManager holds as current; no callback is sent.
        ActivityManager.INSTANCE.getCurrAct().finish();
    }
}
