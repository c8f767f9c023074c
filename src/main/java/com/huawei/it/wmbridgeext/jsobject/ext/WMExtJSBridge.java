/*
 * Exposes extension APIs to web pages: each @JavascriptInterface method takes the raw parameter
 * string and a bridge callback, and reports through onSuccess or onFailure. Checks run in a fixed
 * order, so the first one that fails decides the error. Information calls read device, app,
 * account and plugin data from WmCore and device utilities. File calls resolve paths through
 * checkPathPermission, which accepts only locations inside the runtime sandbox for this bridge's
 * app id, before opening a file or copying files to the public Downloads directory. Calls that
 * launch screens need the current Activity and fail with API_NOT_SUPPORTED when there is none.
 */
package com.huawei.it.wmbridgeext.jsobject.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmbridgeext.constant.WmBridgeExtError;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppDescInfo;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmLoginUserInfo;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.utils.WmCheckRootUtil;
import com.huawei.it.wmcore.utils.WmDeviceUtil;
import com.huawei.it.wmcore.utils.WmDisplayUtil;
import com.huawei.it.wmcore.utils.WmFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述： JS调用Native API的代理，当前类是扩展JS调用的功能类
 */
public class WMExtJSBridge extends WmBridgeBase {

    private static final String TAG = "wema:bridge:WMExtJSBridge";
    private static final String FILE_TAG = "file://";
    private static final String CONTENT_TAG = "content://";
    /**
     * String codes returned as osType by getDeviceInfo: IS_TABLET for large or extra-large
     * screens, NOT_TABLET otherwise.
     */
    private static final String NOT_TABLET = "3";
    private static final String IS_TABLET = "4";
    /**
     * Error code getUserInfo sends when the account service has no logged-in user.
     */
    private static final int AUTHORIZE_ERROR_NO_USER = 16050;

    public WMExtJSBridge(WmBridgeManager bridgeManager) {
        super(bridgeManager);
    }

    /**
     * Resolves path against this bridge's app id and returns the canonical absolute path only when
     * WmPathManager places the file inside the runtime sandbox. Otherwise, or if resolving throws
     * IOException, it returns the empty string, which every caller treats as no permission.
     */
    private String checkPathPermission(String path) {
        String sandBoxPath = "";
        try {
            File file = WmPathManager.parseAsFullPath(getWmId(), path);
            if (WmPathManager.isRuntimeSandbox(getWmId(), file, true)) {
                sandBoxPath = file.getCanonicalPath();
            }
        } catch (IOException e) {
            WmLog.e(TAG, "WmPathManager parseAsFullPath failed, " + e.getMessage());
        }
        return sandBoxPath;
    }

    /**
     * Checks each path in order and stops at the first bad one, sending exactly one failure. An
     * empty entry gives PARAM_INVALID, a path outside the sandbox NOT_SANDBOX_PATH, a missing file
     * FILE_NOT_EXIST, and a directory PARAM_INVALID. Returns true only when every entry is an
     * existing sandbox file; an empty array passes.
     */
    private boolean checkValid(String[] options, IWmBridgeCallback callback) {
        for (String option : options) {
            if (TextUtils.isEmpty(option)) {
                callback.onFailure(
                        WmError.create(WmBridgeExtError.PARAM_INVALID, "Params is invalid !Please check the params before use."));
                return false;
            }
            String filePath = checkPathPermission(option);
            if (TextUtils.isEmpty(filePath)) {
                callback.onFailure(
                        WmError.create(WmBridgeExtError.NOT_SANDBOX_PATH, "no permission"));
                return false;
            }
            if (!WmFileUtil.isFileExist(filePath)) {
                callback.onFailure(
                        WmError.create(WmBridgeExtError.FILE_NOT_EXIST, "file not found."));
                return false;
            }
            if (WmFileUtil.isDirectory(new File(filePath))) {
                callback.onFailure(
                        WmError.create(WmBridgeExtError.PARAM_INVALID, "the path is not a file."));
                return false;
            }
        }
        return true;
    }

    /***
     * 判断当前设备是不是平板
     * @return boolean [false 手机 true平板]
     */
    private boolean isTablet() {
        // The size bits of screenLayout decide the answer: a masked value of LARGE (3) or XLARGE
        // (4) counts as a tablet, while NORMAL (2) or SMALL (1) does not. The result follows the
        // screen size class, not the kind of device.
        Configuration configuration = WmCore.getApplicationContext()
                .getResources()
                .getConfiguration();
        int screenLayout = configuration.screenLayout;
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 自动登录
     */
    @JavascriptInterface
    public void autoLogin(String params, IWmBridgeCallback bridgeCallback) {
        //调用服务全局注册的自动登录
        WmCore.account().autoLogin(new IWmCallBack<WmLoginUserInfo>() {
            @Override
            public void onSuccess(WmLoginUserInfo userInfo) {
                // The account service's user info is passed to the page as it is, and any failure
                // is forwarded unchanged.
                bridgeCallback.onSuccess(userInfo);
            }

            @Override
            public void onFailure(WmError wmError) {
                bridgeCallback.onFailure(wmError);
            }
        });
    }

    /**
     * 获取宿主应用信息
     */
    @JavascriptInterface
    public void getAppInfo(String paramsStr, IWmBridgeCallback callback) {
        WMExt.GetAppInfoResult result = new WMExt.GetAppInfoResult();
        result.versionCode = WmDeviceUtil.getVersionCode();
        result.versionName = WmDeviceUtil.getVersionName();
        // Translates the core's short environment code into an uppercase label; any other code
        // leaves environment null.
        switch (WmCore.getEnv()) {
            case "pro":
                result.environment = "PRODUCTION";
                break;
            case "uat":
                result.environment = "UAT";
                break;
            case "sit":
                result.environment = "SIT";
                break;
            default:
                // ignore
                break;
        }
        result.appName = WmDeviceUtil.getAppName();
        result.language = WmDeviceUtil.getLanguage();
        result.fontSize = WmDisplayUtil.getFontSize();
        callback.onSuccess(result);
    }

    @JavascriptInterface
    public void getDeviceInfo(String params, IWmBridgeCallback callback) {
        WMExt.GetDeviceInfoResult result = new WMExt.GetDeviceInfoResult();
        result.deviceName = WmDeviceUtil.getDeviceName();
        result.deviceID = WmDeviceUtil.getDeviceId();
        result.osVersion = "android " + Build.VERSION.RELEASE;
        // osType follows the screen size class reported by isTablet.
        result.osType = isTablet() ? IS_TABLET : NOT_TABLET;
        result.phoenixPlatform = "android";
        callback.onSuccess(result);
    }

    @JavascriptInterface
    public void getUsedPlugins(String params, IWmBridgeCallback callback) {
        // When the package manager returns no list, the page gets an empty list rather than a
        // failure.
        List<WMExt.GetUsedPluginsResult> resultList = new ArrayList<>();
        List<WmAppDescInfo> usedWmAppList = WmCore.pkg().getUsedWmAppList();
        if (usedWmAppList != null) {
            for (WmAppDescInfo wmAppDescInfo : usedWmAppList) {
                WMExt.GetUsedPluginsResult result = new WMExt.GetUsedPluginsResult();
                result.name = wmAppDescInfo.appId;
                result.versionName = wmAppDescInfo.versionName;
                result.versionCode = wmAppDescInfo.versionCode;
                result.indexUrl = wmAppDescInfo.indexUrl;
                result.minRuntimeVersion = wmAppDescInfo.minRuntimeVersion;
                result.isMiniProgram = wmAppDescInfo.isMiniProgram;
                result.logoPath = wmAppDescInfo.icon;
                result.urlParams = "";
                result.zhName = wmAppDescInfo.nameZh;
                result.enName = wmAppDescInfo.nameEn;
                result.id = wmAppDescInfo.appId;
                result.loadTime = wmAppDescInfo.openTimestamp;
                resultList.add(result);
            }
        }
        callback.onSuccess(resultList);
    }

    @JavascriptInterface
    public void getUserInfo(String params, IWmBridgeCallback callback) {
        // A null user means nobody is logged in; otherwise the user info object itself is the
        // result.
        WmLoginUserInfo userInfo = WmCore.account().getUserInfo();
        if (userInfo == null) {
            callback.onFailure(WmError.create(AUTHORIZE_ERROR_NO_USER, "You have not login. Please login!"));
        } else {
            callback.onSuccess(userInfo);
        }
    }

    @JavascriptInterface
    public void isRooted(String params, IWmBridgeCallback callback) {
        WMExt.IsRootedResult result = new WMExt.IsRootedResult();
        result.isRooted = WmCheckRootUtil.isDeviceRooted();
        callback.onSuccess(result);
    }

    @JavascriptInterface
    public void openApp(String params, IWmBridgeCallback callback) {
        // An Activity is required to start another app, so without one the call fails before
        // params is parsed.
        Context context = getActivity();
        if (context == null) {
            callback.onFailure(
                    WmError.create(WmBridgeExtError.API_NOT_SUPPORTED, "openApp failed, not supported."));
            return;
        }
        WMExt.OpenAppOption param = WMBase.parseJsbOption(params, WMExt.OpenAppParam.class);
        if (TextUtils.isEmpty(param.pkg)) {
            callback.onFailure(
                    WmError.create(11011, "openApp failed, pkg is a mandatory parameter."));
            return;
        }
        // getLaunchIntentForPackage returns null when the package has no launchable entry this app
        // can see, and that case is reported as 11014.
        Intent launchIntent = context.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(param.pkg);
        if (launchIntent == null) {
            callback.onFailure(
                    WmError.create(11014, "openApp failed, Failed to start the application."));
            return;
        }
        // Success is reported as soon as startActivity returns, without waiting for the other app
        // to show.
        context.startActivity(launchIntent);
        callback.onSuccess(new WMExt.OpenAppResult());
    }

    /**
     * 文件使用第三方应用程序打开
     *
     * @param params {@link WMExt.OpenFileParam }
     * @param callback {@link WMExt.OpenFileResult }
     */
    @JavascriptInterface
    public void openFile(String params, IWmBridgeCallback callback) {
        WMExt.OpenFileOption param = WMBase.parseJsbOption(params, WMExt.OpenFileParam.class);
        String filePath = param.filePath;
        if (TextUtils.isEmpty(filePath)) {
            callback.onFailure(
                    WmError.create(WmBridgeExtError.PARAM_INVALID, "openFile failed, the filePath is a mandatory parameter."));
            return;
        }

        boolean isContentUri = filePath.startsWith(CONTENT_TAG);
        if (isContentUri) {
            Uri uri = Uri.parse(filePath);
            filePath = WmFileUtil.getRealPathFromURI(WmCore.getApplicationContext(), uri);
            if (TextUtils.isEmpty(filePath)) {
                callback.onFailure(
                        WmError.create(WmBridgeExtError.FILE_NOT_EXIST, "openFile failed, file not found."));
                return;
            }
        }

        if (!TextUtils.isEmpty(filePath) && filePath.startsWith(FILE_TAG)) {
            filePath = filePath.substring(FILE_TAG.length());
        }

        // Whatever form the path arrived in, it must resolve inside the sandbox, and the canonical
        // path returned here is the one that gets opened.
        filePath = checkPathPermission(filePath);
        if (TextUtils.isEmpty(filePath)) {
            callback.onFailure(
                    WmError.create(WmBridgeExtError.NOT_SANDBOX_PATH, "openFile failed, no permission."));
            return;
        }

        File file = new File(filePath);
        boolean isSuccess;
        // The Activity is checked only after the path checks, so a bad path is reported even when
        // no Activity exists.
        Activity activity = getActivity();
        if (activity == null) {
            callback.onFailure(
                    WmError.create(WmBridgeExtError.API_NOT_SUPPORTED, "openFile failed, not supported."));
            return;
        }
        // WmFileUtil.openFile picks how the file is opened; a false result is reported as 11016.
        isSuccess = WmFileUtil.openFile(activity, file);

        if (!isSuccess) {
            callback.onFailure(
                    WmError.create(11016, "openFile failed."));
            return;
        }
        callback.onSuccess(new WMExt.OpenFileResult());
    }

    /**
     * EDM 云窗 文件预览
     */
    @JavascriptInterface
    public void previewDocumentFromEDM(String options, IWmBridgeCallback callback) {
        WMExt.PreviewDocumentFromEDMOption param =
                WMBase.parseJsbOption(options,
                        WMExt.PreviewDocumentFromEDMParam.class);
        // Both sdkDomain and docId must be non-empty before anything is launched.
        if (TextUtils.isEmpty(param.sdkDomain) || TextUtils.isEmpty(param.docId)) {
            callback.onFailure(WmError.create(WmBridgeExtError.PARAM_INVALID,
                    "previewDocumentFromEDM failed, Invalid parameter"));
            return;
        }

        // 调起对应原生页面
        Activity activity = getActivity();
        if (activity == null) {
            callback.onFailure(WmError.create(WmBridgeExtError.API_NOT_SUPPORTED,
                    "previewDocumentFromEDM failed, not supported."));
            return;
        }

        // The result is sent right after the preview call returns and carries the default success
        // values.
        WmCore.fileTransfer().previewDocumentFromEDM(activity, param.docId, param.sdkDomain);
        callback.onSuccess(new WMExt.PreviewDocumentFromEDMResult());
    }

    @JavascriptInterface
    public void saveFileToPublic(String optionsJsonStr, IWmBridgeCallback callback) {
        WMExt.SaveFileToPublicOption param =
                WMBase.parseJsbOption(optionsJsonStr,
                        WMExt.SaveFileToPublicParam.class);
        // 文件路径
        String[] files = param.files;
        // 文件名称（完整），包括前缀和后缀(扩展名)
        String[] fileNames = param.fileNames;
        // A missing or empty file list fails before any path is checked.
        if (files == null || files.length == 0) {
            callback.onFailure(WmError.create(WmBridgeExtError.PARAM_INVALID,
                    "saveFileToPublic failed, Params is invalid! Please check the params before use."));
            return;
        }
        // All source paths are validated before the names are checked, so a bad path is reported
        // ahead of a length mismatch.
        if (!checkValid(files, callback)) {
            return;
        }
        if (fileNames == null || fileNames.length != files.length) {
            callback.onFailure(WmError.create(WmBridgeExtError.PARAM_INVALID,
                    "saveFileToPublic failed, the lengths are not equal."));
            return;
        }
        // Maps paths to names by index. If the same path appears twice, the later name replaces
        // the earlier one, and that path is copied twice under the later name.
        Map<String, String> fileAndNames = new HashMap<>();
        for (int i = 0; i < files.length; i++) {
            fileAndNames.put(files[i], fileNames[i]);
        }
        WMExt.SaveFileToPublicResult result = new WMExt.SaveFileToPublicResult();

        // Copies run in list order and stop at the first failure, so files copied before it stay
        // in Downloads and the error is API_NOT_SUPPORTED. Each path is resolved again to its
        // canonical sandbox form before copying.
        for (String file : files) {
            String fileName = fileAndNames.get(file);
            if (!saveFileToPublicDir(checkPathPermission(file), fileName)) {
                callback.onFailure(WmError.create(WmBridgeExtError.API_NOT_SUPPORTED,
                        "saveFileToPublic failed."));
                return;
            }
        }

        callback.onSuccess(result);
    }

    /**
     * 拷贝文件到手机公共目录
     *
     * @param path 要拷贝的沙箱文件路径
     * @param fileName 用于设置拷贝到公共目录的文件名
     */
    public static boolean saveFileToPublicDir(String path, String fileName) {
        // Needs mounted external storage. The target is fileName inside the public Downloads
        // directory. Any IOException or RuntimeException from resolving paths or copying is logged
        // and turned into false.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            try {
                File publicDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS);
                File targetFile = new File(publicDir, fileName);
                // Requires the target's canonical path to lie strictly under Downloads. A name
                // such as "../x" is rejected, and adding File.separator also rejects the directory
                // itself and any sibling whose name merely starts with the same characters.
                if (!targetFile.getCanonicalPath().startsWith(publicDir.getCanonicalPath() + File.separator)) {
                    WmLog.e(TAG, "saveFileToPublicDir failed. Invalid file name.");
                    return false;
                }

                // Returns WmFileUtil.copyFile's own success flag as the method's result.
                return WmFileUtil.copyFile(new File(path), targetFile);
            } catch (IOException | RuntimeException e) {
                WmLog.e(TAG, "saveFileToPublicDir failed. " + e.getMessage());
                return false;
            }
        }
        WmLog.e(TAG, "saveFileToPublicDir failed. External storage unavailable.");
        return false;
    }
}
