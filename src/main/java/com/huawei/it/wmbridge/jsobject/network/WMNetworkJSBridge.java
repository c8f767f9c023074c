/*
 * Exposes network and file-transfer operations to web pages through JavaScript-callable methods.
 * Each method validates the JSON option it receives, reports any rejection through the bridge
 * callback and returns early, and otherwise hands the work to WmCore services. Plain requests are
 * checked against URL lists and given app, device and cookie headers before the core network
 * service runs them, and the response is reshaped into a fetch result with JSON bodies parsed.
 * Uploads send a decrypted copy placed in a fresh sandbox temp directory that is deleted when the
 * transfer ends, while downloads land in a random temp directory below the target and are then
 * copied up into it. Transfers answer at once with a task id, which abortTask uses to cancel them.
 */
package com.huawei.it.wmbridge.jsobject.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.huawei.it.wmbridge.WmBridge;
import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.constant.WmBridgeError;
import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmbridge.manager.WmFileAccessManager;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmFileTransferBean;
import com.huawei.it.wmcore.beans.WmNetworkRequestParams;
import com.huawei.it.wmcore.beans.WmNetworkResult;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.callback.IWmProgressCallBack;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.manager.WmWhiteListManager;
import com.huawei.it.wmcore.permission.WmRequestScopeParams;
import com.huawei.it.wmcore.utils.WmDeviceUtil;
import com.huawei.it.wmcore.utils.WmFileUtil;
import com.huawei.it.wmcore.utils.WmJsonUtil;
import com.huawei.it.wmcore.utils.WmNetworkUtil;
import com.huawei.it.wmcore.utils.WmTraceUtil;
import com.huawei.it.wmcore.utils.WmUriUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class WMNetworkJSBridge extends WmBridgeBase {
    private static final String TAG = "wema:bridge:WMNetworkJSBridge";
    public static final String HTTP_HEADER_KEY_APP_NAME = "appName";
    public static final String HTTP_HEADER_KEY_NETWORK_TYPE = "networkType";
    public static final String HTTP_HEADER_KEY_TIMEOUT = "timeout";
    public static final String HTTP_HEADER_KEY_DEVICE_NAME = "deviceName";
    public static final String HTTP_HEADER_KEY_BUILD_CODE = "buildCode";
    public static final String HTTP_HEADER_KEY_NEED_COOKIE = "needCookie";
    public static final String HTTP_HEADER_KEY_SUB_APP_NAME = "subAppName";
    public static final String HTTP_HEADER_KEY_APP_VERSION = "appVersion";
    public static final String HTTP_HEADER_KEY_M_CLOUD_SDK_VERSION = "mCloudSdkVersion";
    public static final String HTTP_HEADER_KEY_OS_VERSION = "osVersion";
    /**
     * Response headers are read with this exact lowercase key, both for the content type and,
     * through the set-cookie key, for cookies.
     */
    public static final String HTTP_HEADER_KEY_CONTENT_TYPE = "content-type";
    public static final String HTTP_HEADER_KEY_PLUGIN_VERSION = "_wm_plugin_version";
    public static final String HTTP_HEADER_KEY_PLUGIN_ID = "_wm_plugin_id";
    public static final String HTTP_HEADER_KEY_SET_COOKIE = "set-cookie";
    public static final String HTTP_HEADER_KEY_TRACE_ID = "traceId";
    public static final String HTTP_HEADER_VALUE_APPLICATION_JSON = "application/json";

    /**
     * Request kinds passed from fetch and request into networkRequest; they only decide whether
     * the needCookie=false header is added, as worked through in isNeedCookie.
     */
    private static final int TYPE_FETCH = 0;
    private static final int TYPE_FETCH_INTERNET = 1;

    /**
     * Marks a content-provider URI; upload paths with this prefix are resolved to a real file path
     * before the existence check and decryption.
     */
    private static final String CONTENT_TAG = "content://";

    public static final String HTTP_URL_FLAG_FREE_PROXY_FOR = "FreeProxyFor";

    /**
     * Matched case-sensitively, so uploadFile uppercases the method first: "post" becomes "POST"
     * and passes, while "PATCH" or an empty method is rejected.
     */
    private static List<String> uploadMethods = Arrays.asList("GET", "POST", "PUT");

    public WMNetworkJSBridge(WmBridgeManager wmBridgeManager) {
        super(wmBridgeManager);
    }

    /**
     * The strictest entry point: the URL must be non-empty, its host must be in the bridge's fetch
     * hostname list, and the full URL must pass the per-app whitelist, in that order. The first
     * failing check reports its own error and nothing is sent. Cookies stay enabled unless the URL
     * contains the FreeProxyFor flag.
     */
    @JavascriptInterface
    public void fetch(String requestEntry, final IWmBridgeCallback callback) {
        final WMNetwork.FetchParam param = WMBase.parseJsbParam(requestEntry, WMNetwork.FetchParam.class);
        if (!checkRequestUrl(param.url, callback)) {
            return;
        }
        if (!checkFetchWhiteList(param.url, callback)) {
            return;
        }
        if (!checkWmWhiteList(param.url, callback)) {
            return;
        }

        networkRequest(param, callback, TYPE_FETCH);
    }

    /**
     * Same checks as fetch minus the fetch hostname list, so any whitelisted host is reachable;
     * because the type is TYPE_FETCH_INTERNET, the request is always sent with needCookie=false.
     */
    @JavascriptInterface
    public void request(String requestEntry, final IWmBridgeCallback callback) {
        final WMNetwork.FetchParam param = WMBase.parseJsbParam(requestEntry, WMNetwork.FetchParam.class);
        if (!checkRequestUrl(param.url, callback)) {
            return;
        }
        if (!checkWmWhiteList(param.url, callback)) {
            return;
        }

        networkRequest(param, callback, TYPE_FETCH_INTERNET);
    }

    /**
     * Validation runs in order: option present, URL non-empty and whitelisted, method allowed,
     * then the file path is checked and decrypted. The method returns as soon as the task is
     * started; progress and the final result arrive later through the same callback.
     */
    @JavascriptInterface
    public void uploadFile(String uploadFileEntry, final IWmBridgeCallback callback) {
        final WmFileTransferBean.UploadFileOption option =
            WMBase.parseJsbOption(uploadFileEntry, WMNetwork.UploadFileParam.class);
        if (option == null) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                "param is empty! Please check the params before use."));
            return;
        }
        if (!checkUrl(option.url, callback)) {
            return;
        }
        // A null or empty method is left as it is, so the list check below rejects it instead of
        // toUpperCase being called on null.
        option.method = TextUtils.isEmpty(option.method) ? option.method : option.method.toUpperCase();
        if (!uploadMethods.contains(option.method)) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                "method is invalid! Please check the params before use."));
            return;
        }

        // Ensures formData and header are non-null maps before the option reaches the core
        // service; existing entries are untouched.
        checkFormDataAndHeader(option);

        // On success option.filePath now points at the decrypted copy inside the returned
        // directory. On null the helper has already reported the failure to the callback, so only
        // a log line is added here.
        File decryptedTmpDir = checkFilePathAndDecrypt(option, callback);
        if (decryptedTmpDir == null) {
            WmLog.e(TAG, "create decrypt file failed");
            return;
        }

        // Both outcomes forward to the bridge first and then delete the decrypted directory, so
        // the plain copy does not outlive the task; progress is forwarded because isNeedProgress
        // is true.
        String taskId = WmCore.fileTransfer().uploadFile(option,
            new WmNetworkJSProgressCallback<WmFileTransferBean.UploadFileResult>(true, callback) {
                @Override
                public void onSuccess(WmFileTransferBean.UploadFileResult result) {
                    super.onSuccess(result);
                    boolean deleteResult = WmFileUtil.deleteFileRecursively(decryptedTmpDir);
                    if (!deleteResult) {
                        WmLog.e(TAG, "delete decrypt dir failed");
                    }
                }

                @Override
                public void onFailure(WmError e) {
                    super.onFailure(e);
                    boolean deleteResult = WmFileUtil.deleteFileRecursively(decryptedTmpDir);
                    if (!deleteResult) {
                        WmLog.e(TAG, "delete decrypt dir failed");
                    }
                }
            });
        // The task id is sent without completing the JavaScript call, so later progress and result
        // events still reach the page; abortTask takes this id.
        callback.onSuccessWithoutComplete(new WmFileTransferBean.TaskIdEntry(taskId));
    }

    @JavascriptInterface
    public void abortTask(String abortEntry, final IWmBridgeCallback callback) {
        WMNetwork.AbortOption option = WMBase.parseJsbOption(abortEntry, WMNetwork.AbortParam.class);
        if (option == null || TextUtils.isEmpty(option.operationType) || TextUtils.isEmpty(option.actionType)
            || TextUtils.isEmpty(option.taskId)) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "abort error, Params is invalid."));
            return;
        }
        // Builds the dispatch key as actionType_operationType, for example actionType "download"
        // with operationType "edm" gives "download_edm". Any other combination, including
        // different letter case such as "Upload", falls to the default branch.
        String operator = option.actionType + "_" + option.operationType;
        switch (operator) {
            case "upload_normal":
                // Success is reported right after the cancel call is made, without waiting for any
                // confirmation that the task stopped.
                WmCore.fileTransfer().cancelUploadFileTask(option.taskId);
                callback.onSuccess(WMBase.STATUS_SUCCESS);
                break;
            case "download_normal":
                WmCore.fileTransfer().cancelDownloadFileTask(option.taskId);
                callback.onSuccess(WMBase.STATUS_SUCCESS);
                break;
            case "upload_edm":
                WmCore.fileTransfer().cancelUploadFileToEDMTask(option.taskId);
                callback.onSuccess(WMBase.STATUS_SUCCESS);
                break;
            case "download_edm":
                WmCore.fileTransfer().cancelDownloadFileFromEDMTask(option.taskId);
                callback.onSuccess(WMBase.STATUS_SUCCESS);
                break;
            default:
                WmLog.e(TAG, "operator not support: " + operator);
                callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "abort error, operator not support."));
        }
    }

    /**
     * Checks the token and then the server URL; an empty server URL passes without any whitelist
     * check, while a non-empty one must start with http(s):// and be whitelisted. The source file
     * is then decrypted into a temp directory exactly as in uploadFile.
     */
    @JavascriptInterface
    public void uploadFileToEDM(String uploadFileEntry, final IWmBridgeCallback callback) {
        final WmFileTransferBean.UploadFileToEDMOption option =
            WMBase.parseJsbOption(uploadFileEntry, WMNetwork.UploadFileToEDMParam.class);
        if (option == null) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                "param is empty! Please check the params before use."));
            return;
        }
        if (!checkEDMToken(option.edmToken, callback)) {
            return;
        }
        if (!checkEdmServerUrl(option.url, callback)) {
            return;
        }

        File decryptedTempDir = checkFilePathAndDecrypt(option, callback);
        if (decryptedTempDir == null) {
            WmLog.e(TAG, "create decrypt file failed");
            return;
        }

        // Missing maps are filled only after validation and decryption have succeeded, so a
        // rejected call leaves the option unchanged apart from filePath.
        if (option.edmFormData == null) {
            option.edmFormData = new HashMap<>();
        }
        if (option.extendParams == null) {
            option.extendParams = new HashMap<>();
        }
        String taskId = WmCore.fileTransfer().uploadFileToEDM(option,
            new WmNetworkJSProgressCallback<WmFileTransferBean.UploadFileToEDMResult>(true, callback) {
                @Override
                public void onSuccess(WmFileTransferBean.UploadFileToEDMResult result) {
                    super.onSuccess(result);
                    boolean deleteResult = WmFileUtil.deleteFileRecursively(decryptedTempDir);
                    if (!deleteResult) {
                        WmLog.e(TAG, "delete decrypt dir failed");
                    }
                }

                @Override
                public void onFailure(WmError e) {
                    super.onFailure(e);
                    boolean deleteResult = WmFileUtil.deleteFileRecursively(decryptedTempDir);
                    if (!deleteResult) {
                        WmLog.e(TAG, "delete decrypt dir failed");
                    }
                }
            });
        callback.onSuccessWithoutComplete(new WmFileTransferBean.TaskIdEntry(taskId));
    }

    /**
     * Validates URL and method, resolves the target directory inside the sandbox, then downloads
     * into a random subdirectory of it. The callback copies the finished file into the target
     * directory and replaces the temp path in the result with the final one.
     */
    @JavascriptInterface
    public void downloadFile(String downloadFileEntry, final IWmBridgeCallback callback) {
        final WmFileTransferBean.DownloadFileOption option =
            WMBase.parseJsbOption(downloadFileEntry, WMNetwork.DownloadFileParam.class);
        if (option == null) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                "param is empty! Please check the params before use."));
            return;
        }
        if (!checkUrl(option.url, callback)) {
            return;
        }
        // Any non-empty method passes here; unlike uploads, downloads have no allowed-method list.
        if (TextUtils.isEmpty(option.method)) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                "method is invalid! Please check the params before use."));
            return;
        }

        if (option.header == null) {
            option.header = new HashMap<>();
        }

        // Null means the file name or path was rejected and the failure has already been reported.
        File fullPath = checkDownloadFilePath(option.filePath, option.fileName, callback);
        if (fullPath == null) {
            return;
        }
        File finalFullPath = fullPath;

        // Only the path of a random subdirectory is computed here; nothing is created on disk.
        // With target "/sandbox/docs" the core writes under "/sandbox/docs/<uuid>", and the
        // callback later copies the file to "/sandbox/docs/<name>". An empty canonical path is
        // treated as a failure.
        File tempDir = new File(fullPath, UUID.randomUUID().toString());
        String path = WmFileUtil.getCanonicalPath(tempDir);
        if (TextUtils.isEmpty(path)) {
            callback
                .onFailure(WmError.create(6604000, "can not create temp directory."));
            return;
        }
        // Redirects the core service into the temp directory instead of the directory the page
        // asked for.
        option.filePath = path;

        String taskId = WmCore.fileTransfer().downloadFile(option,
            new DownloadFileResultCallback<WmFileTransferBean.DownloadFileResult>(true, tempDir, finalFullPath,
                callback) {
                // Keeps the status code and replaces tempFilePath with the canonical path of the
                // copy in the target directory.
                @Override
                public WmFileTransferBean.DownloadFileResult genNewResult(
                    WmFileTransferBean.DownloadFileResult result, File destFile) {
                    WmFileTransferBean.DownloadFileResult downloadFileResult =
                        new WmFileTransferBean.DownloadFileResult();
                    downloadFileResult.statusCode = result.statusCode;
                    downloadFileResult.tempFilePath = WmFileUtil.getCanonicalPath(destFile);
                    return downloadFileResult;
                }

                // Tells the base callback where the core service put the file; that file's parent
                // directory is deleted after the copy.
                @Override
                public File getFilePath(WmFileTransferBean.DownloadFileResult result) {
                    return new File(result.tempFilePath);
                }
            });
        callback.onSuccessWithoutComplete(new WmFileTransferBean.TaskIdEntry(taskId));
    }

    /**
     * Checks run in order: token, docId, target path, temp directory, then server URL. A bad
     * server URL is therefore only found after the path checks, though no directory has been
     * created on disk by then.
     */
    @JavascriptInterface
    public void downloadFileFromEDM(String downloadFromEDMEntry, final IWmBridgeCallback callback) {
        final WmFileTransferBean.DownloadFileFromEDMOption option =
            WMBase.parseJsbOption(downloadFromEDMEntry, WMNetwork.DownloadFileFromEDMParam.class);
        if (option == null) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                "param is empty! Please check the params before use."));
            return;
        }
        if (!checkEDMToken(option.edmToken, callback)) {
            return;
        }
        if (!checkEDMDocId(option.docId, callback)) {
            return;
        }

        File fullPath = checkDownloadFilePath(option.filePath, option.fileName, callback);
        if (fullPath == null) {
            return;
        }
        File finalFullPath = fullPath;

        File tempDir = new File(fullPath, UUID.randomUUID().toString());
        String path = WmFileUtil.getCanonicalPath(tempDir);
        if (TextUtils.isEmpty(path)) {
            callback
                .onFailure(WmError.create(6604000, "can not create temp directory."));
            return;
        }
        option.filePath = path;
        if (!checkEdmServerUrl(option.serverUrl, callback)) {
            return;
        }
        String taskId = WmCore.fileTransfer().downloadFileFromEDM(option,
            new DownloadFileResultCallback<WmFileTransferBean.DownloadFileFromEDMResult>(true, tempDir, finalFullPath,
                callback) {
                // Copies docId and status from the core result and points filePath at the final
                // copy instead of the temp file.
                @Override
                public WmFileTransferBean.DownloadFileFromEDMResult genNewResult(
                    WmFileTransferBean.DownloadFileFromEDMResult result, File destFile) {
                    WmFileTransferBean.DownloadFileFromEDMResult downloadFileFromEDMResult =
                        new WmFileTransferBean.DownloadFileFromEDMResult();
                    downloadFileFromEDMResult.docId = result.docId;
                    downloadFileFromEDMResult.status = result.status;
                    downloadFileFromEDMResult.filePath = WmFileUtil.getCanonicalPath(destFile);
                    return downloadFileFromEDMResult;
                }

                @Override
                public File getFilePath(WmFileTransferBean.DownloadFileFromEDMResult result) {
                    return new File(result.filePath);
                }
            });
        callback.onSuccessWithoutComplete(new WmFileTransferBean.TaskIdEntry(taskId));
    }

    /**
     * Asks for the location scope first, but in all three outcomes (granted, denied, request
     * failed) it still reads the Wi-Fi info; the permission only changes how much detail the
     * platform returns, not whether the call proceeds.
     */
    @JavascriptInterface
    public void getConnectedWifi(String param, IWmBridgeCallback callback) {
        WmCore.permissionManager().requestScope(getActivity(),
            new WmRequestScopeParams(getWmId(), getWmName(), "scope.userLocation"),
            new IWmCallBack<Boolean>() {

                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (!aBoolean) {
                        WmLog.w(TAG, "location permission denied by user");
                    } else {
                        WmLog.d(TAG, "success to get location permission");
                    }
                    getConnectedWifiInfo(callback);
                }

                @Override
                public void onFailure(WmError e) {
                    WmLog.w(TAG, "fail to get get location permission");
                    getConnectedWifiInfo(callback);
                }
            });
    }

    /**
     * A missing fine-location permission is only logged, not treated as an error. Null is returned
     * when the Wi-Fi manager or connection info is unavailable, and the caller turns that into a
     * WIFI_UNCONNECTED failure.
     */
    private WMNetwork.GetConnectedWifiResult getConnectedWifiInfo() {
        if (!WmCore.permission().checkPermission("android.permission.ACCESS_FINE_LOCATION")) {
            WmLog.w(TAG, "no permission for ACCESS_FINE_LOCATION, can not get detail of wifi info");
        }
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            WmLog.e(TAG, "can not get wifi manager");
            return null;
        }

        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo == null) {
            WmLog.e(TAG, "can not get wifi info");
            return null;
        }

        WMNetwork.GetConnectedWifiResult result = new WMNetwork.GetConnectedWifiResult();
        result.SSID = connectionInfo.getSSID();
        // The platform wraps readable SSIDs in double quotes, so "\"Office\"" becomes "Office";
        // values without surrounding quotes are kept as they are.
        if (result.SSID.startsWith("\"") && result.SSID.endsWith("\"")) {
            result.SSID = result.SSID.substring(1, result.SSID.length() - 1);
        }
        result.BSSID = connectionInfo.getBSSID();
        // The platform reports RSSI in dBm and frequency in MHz; both are passed through
        // unchanged.
        result.signalStrength = connectionInfo.getRssi();
        result.frequency = connectionInfo.getFrequency();
        WmLog.i(TAG, "ssid: " + result.SSID + " bssid: " + result.BSSID + " signalStrength: " + result.signalStrength
            + " frequency: " + result.frequency);
        return result;
    }

    /**
     * Checks run in order: the active network has internet capability, it uses Wi-Fi transport,
     * then the details are read. All three failures share the WIFI_UNCONNECTED code and differ
     * only in message; a phone on mobile data with internet passes the first check and fails with
     * "wifi is not connected".
     */
    private void getConnectedWifiInfo(IWmBridgeCallback callback) {
        if (!isNetworkAvailable()) {
            callback
                .onFailure(WmError.create(WmBridgeError.WIFI_UNCONNECTED_ERROR_CODE, "network is unavailable"));
            return;
        }

        if (!isWifiConnected()) {
            callback.onFailure(WmError.create(WmBridgeError.WIFI_UNCONNECTED_ERROR_CODE, "wifi is not connected"));
            return;
        }

        WMNetwork.GetConnectedWifiResult result = getConnectedWifiInfo();
        if (result == null) {
            callback
                .onFailure(WmError.create(WmBridgeError.WIFI_UNCONNECTED_ERROR_CODE, "can not get wifi info"));
            return;
        }

        callback.onSuccess(result);
    }

    /**
     * Returns null, after logging, when there is no connectivity manager or no default network, so
     * callers only need a null check.
     */
    private Network getActiveNetwork() {
        ConnectivityManager connectivityManager = getConnectivityManager();
        if (connectivityManager == null) {
            WmLog.e(TAG, "can not get connectivity manager");
            return null;
        }
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            WmLog.e(TAG, "can not get active network");
            return null;
        }
        return activeNetwork;
    }

    private ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Looks up the active network again on every call, so isNetworkAvailable and isWifiConnected
     * each query it separately and may see different network states.
     */
    @Nullable
    private NetworkCapabilities getNetworkCapabilities() {
        Network activeNetwork = getActiveNetwork();
        if (activeNetwork == null) {
            return null;
        }
        NetworkCapabilities networkCapabilities = getConnectivityManager().getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            WmLog.e(TAG, "can not get network capabilities");
            return null;
        }
        return networkCapabilities;
    }

    private WifiManager getWifiManager() {
        return (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * True only when the active network declares the internet capability; no active network or no
     * capabilities counts as unavailable.
     */
    private boolean isNetworkAvailable() {
        NetworkCapabilities networkCapabilities = getNetworkCapabilities();
        if (networkCapabilities == null) {
            return false;
        }
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * True when the active network's transport is Wi-Fi, whatever its internet capability.
     */
    private boolean isWifiConnected() {
        NetworkCapabilities networkCapabilities = getNetworkCapabilities();
        if (networkCapabilities == null) {
            return false;
        }
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * Resolves and authorizes the source path, maps content URIs to real paths, checks that the
     * file exists, then decrypts it into a new random directory under the sandbox temp directory.
     * For "/sandbox/a/photo.jpg" the copy becomes "<temp>/<uuid>/photo.jpg", option.filePath is
     * repointed to it and "<temp>/<uuid>" is returned. The caller owns that directory and must
     * delete it; null means a failure was already reported.
     */
    private File checkFilePathAndDecrypt(WmFileTransferBean.FileOption option, IWmBridgeCallback callback) {
        String sourceFilePath = checkUploadFilePath(option.filePath, callback);
        if (sourceFilePath == null) {
            return null;
        }

        // option.filePath holds the canonical source path from here on and is only overwritten
        // after a successful decrypt, so any early return leaves it pointing at the source.
        option.filePath = sourceFilePath;
        String filePath = sourceFilePath;
        if (sourceFilePath.startsWith(CONTENT_TAG)) {
            filePath = WmFileUtil.getRealPathFromURI(WmCore.getApplicationContext(), Uri.parse(filePath));
        }

        if (!WmFileUtil.isFileExist(filePath)) {
            callback.onFailure(WmError.create(WmBridgeError.FILE_NOT_EXIST, "file not exist"));
            return null;
        }

        File sourceFile = new File(filePath);
        File destDir = new File(WmPathManager.getRuntimeSandboxTempDir(getWmId()), UUID.randomUUID().toString());
        boolean result = WmFileUtil.createDirIfNotExists(destDir);
        if (!result) {
            callback
                .onFailure(WmError.create(WmBridgeError.CREATE_DIR_ERROR, "create dir error"));
            return null;
        }
        // Keeps the source file name so the uploaded copy carries the original name.
        File destFile = new File(destDir, sourceFile.getName());
        WmLog.i(TAG, "file decrypt");
        result = WmFileUtil.decryptFile(sourceFile, destFile);
        if (!result) {
            // Removes the partially written directory before reporting, since the caller gets null
            // and cannot clean it up.
            if (!WmFileUtil.deleteFileRecursively(destDir)) {
                WmLog.e(TAG, "delete decrypt dir failed");
            }
            callback.onFailure(
                WmError.create(WmBridgeError.DECRYPTION_ERROR, "decrypt file failed"));
            return null;
        }
        option.filePath = WmFileUtil.getCanonicalPath(destFile);
        return destDir;
    }

    /**
     * Rejects file names longer than 100 bytes in UTF-8, so 40 CJK characters at 3 bytes each (120
     * bytes) fail while 100 ASCII characters pass; a null or empty name skips this check. An empty
     * filePath falls back to the sandbox temp directory, any other path must resolve inside the
     * runtime sandbox, and a path that cannot be resolved is reported as an invalid parameter.
     */
    private File checkDownloadFilePath(String filePath, String fileName, IWmBridgeCallback callback) {
        if (!TextUtils.isEmpty(fileName) && fileName.getBytes(StandardCharsets.UTF_8).length > 100) {
            callback.onFailure(WmError.create(WmBridgeError.FILENAME_EXCEED_LENGTH_LIMIT,
                "fileName length exceeds the 100-byte limit."));
            return null;
        }
        try {
            if (TextUtils.isEmpty(filePath)) {
                return WmPathManager.getRuntimeSandboxTempDir(getWmId());
            } else {
                File file = WmPathManager.parseAsFullPath(getWmId(), filePath);
                if (!WmPathManager.isRuntimeSandbox(getWmId(), file, true)) {
                    callback.onFailure(
                        WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "filePath is not in wm sandbox path, no permission."));
                    return null;
                } else {
                    return file;
                }
            }
        } catch (IOException e) {
            WmLog.e(TAG, "fail to get full path from filePath", e);
            callback.onFailure(
                WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "file path is invalid! Please check the params before use."));
            return null;
        }
    }

    /**
     * Only emptiness is checked; the token's content is passed on unchecked.
     */
    private boolean checkEDMToken(String token, IWmBridgeCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                "edmToken is invalid! Please check the params before use."));
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is checked; the id's format is left to the core service.
     */
    private boolean checkEDMDocId(String docId, IWmBridgeCallback callback) {
        if (TextUtils.isEmpty(docId)) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                "edm docId is invalid! Please check the params before use."));
            return false;
        }
        return true;
    }

    /**
     * Static helper that only fills missing maps, so uploads can leave formData and header out of
     * the option.
     */
    private static void checkFormDataAndHeader(WmFileTransferBean.UploadFileOption option) {
        if (option.formData == null) {
            option.formData = new HashMap<>();
        }
        if (option.header == null) {
            option.header = new HashMap<>();
        }
    }

    /**
     * Only null or empty is rejected here; whether the URL is acceptable is decided by the
     * whitelist checks that follow.
     */
    private boolean checkRequestUrl(String url, IWmBridgeCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                "url is invalid! Please check the params before use."));
            return false;
        }
        return true;
    }

    /**
     * Two routes to permission: a path classed as private must lie inside this app's runtime
     * sandbox, while any other path needs a grant from WmFileAccessManager for this instance. Note
     * that the grant lookup receives the raw filePath, not the resolved file. Success returns the
     * canonical path so later steps work with the resolved form.
     */
    private String checkUploadFilePath(String filePath, IWmBridgeCallback callback) {
        if (TextUtils.isEmpty(filePath)) {
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                "filePath is invalid! Please check the params before use."));
            return null;
        }
        try {
            File file = WmPathManager.parseAsFullPath(getWmId(), filePath);
            if (WmFileUtil.isPrivatePath(file)) {
                if (!WmPathManager.isRuntimeSandbox(getWmId(), file, true)) {
                    callback.onFailure(WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "filePath is not in wm sandbox path."));
                    return null;
                }
            } else if (!WmFileAccessManager.canFileAccess(getWmInstanceId(), filePath)) {
                callback.onFailure(WmError.create(WmBridgeError.NOT_SANDBOX_PATH,
                    "You do not have the permission to upload the file path."));
                return null;
            }
            return WmFileUtil.getCanonicalPath(file);
        } catch (IOException e) {
            WmLog.e(TAG, "fail to get full path from filePath", e);
            callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                "file path is invalid! Please check the params before use."));
            return null;
        }
    }

    /**
     * Used by uploadFile and downloadFile: emptiness first, then the per-app whitelist; each
     * failure has already been reported when false is returned.
     */
    private boolean checkUrl(String url, IWmBridgeCallback callback) {
        if (!checkRequestUrl(url, callback)) {
            return false;
        }
        if (!checkWmWhiteList(url, callback)) {
            return false;
        }
        return true;
    }

    /**
     * The whitelist is looked up by this app's id, so the same URL can pass for one app and fail
     * for another.
     */
    private boolean checkWmWhiteList(String url, IWmBridgeCallback callback) {
        boolean result = WmWhiteListManager.getInstance().checkWmWhiteList(getWmId(), url);
        if (!result) {
            WmLog.e(TAG, "checkWmWhiteList, url not in white list");
            callback.onFailure(WmError.create(WmBridgeError.WHITELIST_ERROR_CODE, "url not in white list"));
            return false;
        }
        return true;
    }

    private boolean checkEdmServerUrl(String url, IWmBridgeCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                callback.onFailure(WmError.create(401,
                    "the parameters check fails Parameter verification failed, the url should start with http(s)://"));
                return false;
            }
            if (!checkWmWhiteList(url, callback)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps the hostname test with the failure report, so callers only stop when false is
     * returned.
     */
    private boolean checkFetchWhiteList(String url, IWmBridgeCallback callback) {
        boolean fetchHostnameList = checkFetchHostnameList(url);
        if (!fetchHostnameList) {
            callback.onFailure(
                WmError.create(WmBridgeError.WHITELIST_ERROR_CODE, "url is invalid! url is not in fetch white list."));
            return false;
        }
        return true;
    }

    /**
     * A URL with no host, such as a relative path, fails at once without consulting the list;
     * otherwise the host alone, not the full URL, is matched against the bridge's fetch hostname
     * list.
     */
    private boolean checkFetchHostnameList(String url) {
        String host = WmUriUtil.getHost(url);
        if (host == null || host.length() <= 0) {
            return false;
        }

        List<String> hosts = Arrays.asList(WmBridge.getFetchHostnameList());
        return WmUriUtil.isUrlInWhiteList(host, hosts);
    }

    /**
     * Missing headers and method are filled in only when the page supplied an option object, with
     * the method defaulting to "GET"; the bridge headers are then added and the core result is
     * converted into a FetchResult for the page.
     */
    private void networkRequest(WMNetwork.FetchParam param, IWmBridgeCallback bridgeCallback, int type) {
        if (param.option == null) {
            param.option = new WMNetwork.FetchOption();
        } else {
            if (param.option.headers == null) {
                param.option.headers = new HashMap<>();
            }
            if (TextUtils.isEmpty(param.option.method)) {
                param.option.method = "GET";
            }
        }

        setRequestHeaders(param, type);

        networkRequest(param, new IWmCallBack<WmNetworkResult>() {
            @Override
            public void onSuccess(WmNetworkResult wmNetworkResult) {
                WMNetwork.FetchResult fetchResult = new WMNetwork.FetchResult();
                fetchResult.statusCode = wmNetworkResult.getStatusCode();

                // JSON is detected by substring, so "application/json; charset=utf-8" is parsed
                // into a generic object, while any other or missing content type passes the body
                // through unchanged.
                String contentType = wmNetworkResult.getResponseHeaders().get(HTTP_HEADER_KEY_CONTENT_TYPE);
                if (!TextUtils.isEmpty(contentType)
                    && contentType.contains(WMNetworkJSBridge.HTTP_HEADER_VALUE_APPLICATION_JSON)) {
                    WmLog.d(TAG, "response is json, do json parse");
                    fetchResult.data = WmJsonUtil.fromJson(wmNetworkResult.getData(), Object.class);
                } else {
                    fetchResult.data = wmNetworkResult.getData();
                }
                fetchResult.header = wmNetworkResult.getResponseHeaders();
                // The page always gets a non-null cookie list, holding at most the single
                // set-cookie value found in the header map.
                fetchResult.cookies = new ArrayList<>();
                if (fetchResult.header != null && fetchResult.header.containsKey(HTTP_HEADER_KEY_SET_COOKIE)) {
                    fetchResult.cookies.add(fetchResult.header.get(HTTP_HEADER_KEY_SET_COOKIE));
                }
                bridgeCallback.onSuccess(fetchResult);
            }

            // Core failures are re-wrapped as NETWORK_ERROR, keeping only the message and dropping
            // the original error code.
            @Override
            public void onFailure(WmError error) {
                bridgeCallback
                    .onFailure(WmError.create(WmBridgeError.NETWORK_ERROR, error.getMessage()));
            }
        });
    }

    /**
     * Uses put, so these values overwrite any caller headers with the same names; a page-supplied
     * "traceId", for example, is replaced. App and device headers are added only when app info is
     * available, while the timeout and needCookie headers are added regardless.
     */
    private void setRequestHeaders(WMNetwork.FetchParam param, int type) {
        WmAppInfo wmInfo = getWmInfo();
        if (wmInfo != null) {
            param.option.headers.put(HTTP_HEADER_KEY_SUB_APP_NAME, wmInfo.getAppId());
            param.option.headers.put(HTTP_HEADER_KEY_PLUGIN_ID, wmInfo.getAppId());
            param.option.headers.put(HTTP_HEADER_KEY_PLUGIN_VERSION, String.valueOf(wmInfo.getVersionCode()));
            param.option.headers.put(HTTP_HEADER_KEY_DEVICE_NAME, WmDeviceUtil.getDeviceName());
            param.option.headers.put(HTTP_HEADER_KEY_NETWORK_TYPE, WmNetworkUtil.getNetworkType());
            param.option.headers.put(HTTP_HEADER_KEY_APP_NAME, WmDeviceUtil.getAppName());
            param.option.headers.put(HTTP_HEADER_KEY_BUILD_CODE, String.valueOf(WmDeviceUtil.getVersionCode()));
            param.option.headers.put(HTTP_HEADER_KEY_APP_VERSION, WmDeviceUtil.getVersionName());
            param.option.headers.put(HTTP_HEADER_KEY_OS_VERSION, WmDeviceUtil.getAndroidCode());
            param.option.headers.put(HTTP_HEADER_KEY_M_CLOUD_SDK_VERSION, WmCore.sdkVersion());
            param.option.headers.put(HTTP_HEADER_KEY_TRACE_ID, WmTraceUtil.getTraceId());
        }
        if (param.option.timeout != null) {
            param.option.headers.put(HTTP_HEADER_KEY_TIMEOUT, String.valueOf(param.option.timeout));
        }
        if (!isNeedCookie(type, param.url)) {
            param.option.headers.put(HTTP_HEADER_KEY_NEED_COOKIE, String.valueOf(false));
        }
    }

    /**
     * Trace: TYPE_FETCH with "FreeProxyFor" in the URL gives false; TYPE_FETCH without it reaches
     * the last line and gives true; TYPE_FETCH_INTERNET gives false. The URL is only read for
     * TYPE_FETCH.
     */
    private boolean isNeedCookie(int type, String url) {
        if (type == TYPE_FETCH) {
            if (url.contains(HTTP_URL_FLAG_FREE_PROXY_FOR)) {
                return false;
            }
        }
        return type != TYPE_FETCH_INTERNET;
    }

    /**
     * Copies the option into the core request type, uppercasing the method with Locale.ROOT so a
     * device locale cannot change the letters, for example Turkish casing rules turning "i" into a
     * dotted capital.
     */
    private void networkRequest(WMNetwork.FetchParam param, IWmCallBack<WmNetworkResult> callback) {
        WMNetwork.FetchOption option = param.option;
        WmNetworkRequestParams networkRequestParams = new WmNetworkRequestParams();
        networkRequestParams.setMethod(option.method.toUpperCase(Locale.ROOT));
        networkRequestParams.setUrl(param.url);
        networkRequestParams.setHeaders(option.headers);
        networkRequestParams.setBody(option.body);
        networkRequestParams.setTimeout(option.timeout);

        WmCore.network().request(networkRequestParams, callback);
    }

    /**
     * Adapts core progress callbacks to the bridge callback: success and failure are forwarded as
     * is, and progress only when isNeedProgress is set. Every caller in this class passes true.
     */
    public static class WmNetworkJSProgressCallback<T> implements IWmProgressCallBack<T> {
        private boolean isNeedProgress;
        private IWmBridgeCallback bridgeCallback;

        public WmNetworkJSProgressCallback(boolean isNeedProgress, IWmBridgeCallback bridgeCallback) {
            this.isNeedProgress = isNeedProgress;
            this.bridgeCallback = bridgeCallback;
        }

        @Override
        public void onFailure(WmError error) {
            bridgeCallback.onFailure(error);
        }

        @Override
        public void onProgress(int progress) {
            if (isNeedProgress) {
                bridgeCallback.onProgress(progress);
            }
        }

        @Override
        public void onSuccess(T t) {
            bridgeCallback.onSuccess(t);
        }
    }

    /**
     * Base for download callbacks: subclasses say where the core put the file and how to rebuild
     * the result. The base copies the file into fullPath and cleans up the temp directory.
     */
    public abstract static class DownloadFileResultCallback<T> extends WmNetworkJSProgressCallback<T> {
        private final File tempDir;
        private final File fullPath;

        public DownloadFileResultCallback(boolean isNeedProgress, File tempDir, File fullPath,
            IWmBridgeCallback callback) {
            super(isNeedProgress, callback);
            this.tempDir = tempDir;
            this.fullPath = fullPath;
        }

        /**
         * Deletes the whole temp directory before forwarding the error, so a failed download
         * leaves no partial files under the target.
         */
        @Override
        public void onFailure(WmError error) {
            WmLog.e(TAG, "downloadFileFromEDM fail, try to delete temp dir");
            boolean result = WmFileUtil.deleteFileRecursively(tempDir);
            if (!result) {
                WmLog.e(TAG, "delete temp dir failed");
            }
            super.onFailure(error);
        }

        /**
         * Copies the downloaded file into fullPath under the same name, deletes the directory that
         * held it, and then reports. For a file at "<target>/<uuid>/a.pdf" the page receives
         * "<target>/a.pdf" in the rebuilt result.
         */
        @Override
        public void onSuccess(T result) {
            WmLog.d(TAG, "download file success, try to encrypt file");

            File sourceFile = getFilePath(result);
            File destFile = new File(fullPath, sourceFile.getName());
            boolean encryptRet = WmFileUtil.copyFile(sourceFile, destFile);

            // Cleanup runs before the copy result is checked, so the temp directory is removed
            // whether or not the copy succeeded.
            boolean result2 = WmFileUtil.deleteFileRecursively(sourceFile.getParentFile());
            if (!result2) {
                WmLog.e(TAG, "delete temp dir failed");
            }

            // A failed copy is reported through the parent's onFailure, so this class's own
            // failure handler, which would delete tempDir again, is not run.
            if (!encryptRet) {
                WmLog.e(TAG, "encrypt file failed");
                super.onFailure(
                    WmError.create(WmBridgeError.INTERNAL_ERROR, "fail to encrypt file"));
                return;
            }
            super.onSuccess(genNewResult(result, destFile));
        }

        /**
         * Builds the result sent to the page, with its path pointing at destFile instead of the
         * temp file.
         */
        public abstract T genNewResult(T result, File destFile);

        /**
         * Returns the file the core service wrote; its parent directory is deleted after the copy,
         * so it must lie inside the temp directory.
         */
        public abstract File getFilePath(T result);
    }
}
