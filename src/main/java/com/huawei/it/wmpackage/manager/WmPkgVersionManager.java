/*
 * Checks mini-app packages and the shared commonjs framework against the server, then downloads,
 * unzips and registers new versions. Each API request carries the headers from getDefaultHeaders,
 * while package downloads use buildDownloadHeaders instead. Callback-based network calls are
 * bridged into CompletableFutures; future-returning calls are chained with thenCompose. Responses
 * are parsed into WmHttpResultBean and screened by interceptErrorResponse, or by the same checks
 * inline, before their result is used. An upgrade runs from checkAndDownload through
 * checkAppUpgrade and processCheckResForDownload into downloadAndInstallWeCode, which records the
 * download, prunes old version folders, unzips and saves the app info through WmPkgDbManager;
 * getPreviewWmApp enters the same install step.
 */
package com.huawei.it.wmpackage.manager;

import static com.huawei.it.wmpackage.constant.WmPackageConstant.CHECK_RESULT_FORCE_UPGRADE;
import static com.huawei.it.wmpackage.constant.WmPackageConstant.CHECK_RESULT_NOT_AVAILABLE;
import static com.huawei.it.wmpackage.constant.WmPackageConstant.CHECK_RESULT_NO_NEED_UPDATE;
import static com.huawei.it.wmpackage.constant.WmPackageConstant.CHECK_RESULT_UPGRADE;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppDescInfo;
import com.huawei.it.wmcore.beans.WmAppDownloadDbRecord;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmCheckResult;
import com.huawei.it.wmcore.beans.WmCheckUpdateRequest;
import com.huawei.it.wmcore.beans.WmCommonJsCheckResult;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmHttpResultBean;
import com.huawei.it.wmcore.beans.WmNetworkRequestParams;
import com.huawei.it.wmcore.beans.WmNetworkResult;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.callback.IWmProgressCallBack;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.utils.WmAppLoaderUtil;
import com.huawei.it.wmcore.utils.WmDeviceUtil;
import com.huawei.it.wmcore.utils.WmFileUtil;
import com.huawei.it.wmcore.utils.WmJsonUtil;
import com.huawei.it.wmcore.utils.WmListUtil;
import com.huawei.it.wmcore.utils.WmNumberUtil;
import com.huawei.it.wmcore.utils.WmTimeUtil;
import com.huawei.it.wmpackage.config.WmPkgProperty;
import com.huawei.it.wmpackage.constant.WmPkgError;
import com.huawei.it.wmpackage.model.beans.WmAppDownloadInfo;
import com.huawei.it.wmpackage.model.beans.WmCommonJsInfo;
import com.huawei.it.wmpackage.model.beans.WmInfoDownloadRequestParams;
import com.huawei.it.wmpackage.model.beans.WmPreviewDetailInfo;
import com.huawei.it.wmpackage.model.db.WmPkgDbManager;
import com.huawei.it.wmpackage.utils.WmPackageUtil;
import com.huawei.it.wmpackage.utils.WmPkgInfoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

public class WmPkgVersionManager implements IWmPkgVersion {
    private static final String TAG = "wema:package:WmPkgVersionManager";

    /**
     * Separator in version folder names. A folder counts as a version only when splitting on it
     * gives FILE_VER_LENGTH parts and the part at VER_CODE_INDEX passes WmNumberUtil.checkNum.
     */
    private static final String FILE_VER_SEPARATOR = "-";

    /**
     * Value of the response status field that marks success. It is checked inline in
     * checkCommonJsVersion and in both interceptErrorResponse overloads.
     */
    private static final String HTTP_RESULT_SUCCESS = "1";

    /**
     * Pruning starts only when at least this many valid version folders exist, and it then keeps
     * just one. With the value 2, a single existing folder is never touched.
     */
    private static final int MAX_VERSIONS_COUNT = 2;

    private static final int VER_CODE_INDEX = 1;

    private static final int FILE_VER_LENGTH = 3;

    private static final int TIP_TYPE_SUCCESS = 1;

    /**
     * Reason labels for a preview tipType other than TIP_TYPE_SUCCESS. A code missing from this
     * map is reported as "unknown reason".
     */
    private static final Map<Integer, String> TIP_TYPE_ERROR_MAP = new HashMap<Integer, String>() {
        {
            put(-99, "NoUse");
            put(-2, "NoRegist");
            put(-1, "StopService");
            put(0, "NoAuth");
            put(5, "QrInvalid");
            put(10, "UpdateToUse");
        }
    };

    /**
     * 版本检查复用
     *
     * @param wePkgVer html包更新请求参数
     * @return 下载安装后的应用信息
     */
    @Override
    public CompletableFuture<WmAppInfo> checkAndDownload(WmAppDownloadInfo wePkgVer) {
        // The check endpoint takes a list, so the single app is wrapped in a one-element list, and
        // only the first returned result is used.
        List<WmCheckUpdateRequest> list = new ArrayList<>();
        list.add(new WmCheckUpdateRequest(wePkgVer.getAppId(), wePkgVer.getCurVerCode()));
        return checkAppUpgrade(list).thenCompose((List<WmCheckResult> result) -> {
            if (WmListUtil.isEmpty(result)) {
                // This is thrown inside thenCompose, so the returned future completes
                // exceptionally instead of the caller seeing the throw.
                throw WmError.create(WmPkgError.CHECK_WM_APP_FAIL, "list is empty");
            }
            return processCheckResForDownload(result.get(0), wePkgVer);
        });
    }

    /**
     * [检查app版本更新]
     *
     * @param appList app列表
     * @return 联网请求结果
     */
    @Override
    public CompletableFuture<List<WmCheckResult>> checkAppUpgrade(List<WmCheckUpdateRequest> appList) {
        // Bridges the callback request into a future. Each branch below either completes the
        // future or fails it, then returns.
        CompletableFuture<List<WmCheckResult>> future = new CompletableFuture<>();
        checkWmAppUpdate(appList, new IWmCallBack<WmNetworkResult>() {
            @Override
            public void onSuccess(WmNetworkResult response) {
                if (response == null || TextUtils.isEmpty(response.getData())) {
                    future.completeExceptionally(
                            WmError.create(WmPkgError.CHECK_WM_APP_FAIL, "checkAppUpgrade failed, data is null"));
                    return;
                }
                // The TypeToken keeps the generic list type so Gson can build WmCheckResult items.
                // The bean itself is raw, hence the casts below.
                Type typeToken = new TypeToken<WmHttpResultBean<List<WmCheckResult>>>() {
                }.getType();
                WmHttpResultBean res = WmJsonUtil.fromJson(response.getData(), typeToken);
                if (interceptErrorResponse(res, future)) {
                    return;
                }
                // An empty list fails as an HTTP error, so callers never receive an empty result
                // from this method.
                if (res.getResult() == null || ((List<?>) res.getResult()).size() == 0) {
                    WmLog.e(TAG, "checkApps error,result is undefined");
                    future.completeExceptionally(WmError.create(WmPkgError.HTTP_ERROR, "checkAppUpgrade failed, result is empty"));
                    return;
                }
                future.complete((List<WmCheckResult>)res.getResult());
            }

            @Override
            public void onFailure(WmError e) {
                WmLog.e(TAG, "checkAppUpgrade failed, error:" + e.getMessage());
                future.completeExceptionally(e);
            }
        });
        return future;
    }

    /**
     * commonjs版本检查
     * <p> 检查版本，需要更新时下载commonjs
     * </p>
     * 
     * @return 下载并解压后的plugin.json文件，无需更新时为null
     */
    @Override
    public CompletableFuture<File> checkCommonJsVersion() {
        // No body is set. The version information travels in the default headers, including
        // com2Ver from getWmJs.
        WmNetworkRequestParams params = new WmNetworkRequestParams();
        params.setMethod("POST");
        params.setUrl(WmPkgProperty.getCommonJsUpdateUrl());
        params.setHeaders(getDefaultHeaders());

        return WmCore.network().request(params).thenCompose((WmNetworkResult wmNetworkResult) -> {
            Type typeToken = new TypeToken<WmHttpResultBean<WmCommonJsCheckResult>>() {
            }.getType();
            WmHttpResultBean res = WmJsonUtil.fromJson(wmNetworkResult.getData(), typeToken);
            if (res == null) {
                WmLog.e(TAG, "res is null");
                throw WmError.create(WmPkgError.CHECK_WM_APP_FAIL, "res is null");
            }
            // These are the same checks as interceptErrorResponse, but they throw, because inside
            // thenCompose a throw is how the chained future fails.
            if (res.getErrorCode() != 0) {
                WmLog.e(TAG, "http request return error");
                throw WmError.create(res.getErrorCode(), res.getErrorMessage());
            }
            if (!res.getStatus().equals(HTTP_RESULT_SUCCESS)) {
                throw WmError.create(WmPkgError.HTTP_ERROR, "http error,status is not 1");
            }

            // An inner result status of "1" means the installed commonjs is current. The returned
            // future then holds null instead of a file, so callers must allow for null.
            if ("1".equals(((WmCommonJsCheckResult)res.getResult()).getStatus())) {
                WmLog.w(TAG, "commonjs no need update");
                return CompletableFuture.completedFuture(null);
            }

            return downloadCommonJs((WmCommonJsCheckResult)res.getResult());
        });
    }

    /**
     * 缺省请求头
     *
     * @return [缺省请求头]
     */
    private Map<String, String> getDefaultHeaders() {
        // The map is built fresh for every request. Computing com2Ver calls getWmJs, which may
        // delete a commonjs record and restore the built-in one, so building headers can change
        // the database.
        Map<String, String> headers = new HashMap<>();
        headers.put("aliasName", WmPkgProperty.getAppAliasName());
        headers.put("appVCode", String.valueOf(WmDeviceUtil.getVersionCode()));
        headers.put("os", Build.VERSION.RELEASE);
        headers.put("device", WmPkgInfoUtil.getDevice());
        headers.put("com2Ver", String.valueOf(getWmJs().getVersionCode()));
        headers.put("referer", WmPkgProperty.getReferer());
        headers.put("weSdkVer",WmCore.sdkVersion());
        return headers;
    }

    /**
     * Posts the appId and current-version pairs as the JSON body. The callback receives the raw
     * response, which checkAppUpgrade parses.
     */
    private void checkWmAppUpdate(List<WmCheckUpdateRequest> appList, IWmCallBack<WmNetworkResult> itCallBack) {
        WmNetworkRequestParams params = new WmNetworkRequestParams();
        params.setMethod("POST");
        params.setUrl(WmPkgProperty.getCheckUpgradeUrl());
        params.setHeaders(getDefaultHeaders());
        params.setBody(WmJsonUtil.toJson(appList));

        WmCore.network().request(params, itCallBack);
    }

    /**
     * Turns one check result into an outcome. It is only called from inside thenCompose, so the
     * throws for NOT_AVAILABLE and default become an exceptional completion of the chain. For an
     * unavailable app, tipZh becomes the error message.
     */
    private CompletableFuture<WmAppInfo> processCheckResForDownload(WmCheckResult result, WmAppDownloadInfo curPackInfo) {
        CompletableFuture<WmAppInfo> future = new CompletableFuture<>();
        switch (result.getStatus()) {
            case CHECK_RESULT_NOT_AVAILABLE:
                throw WmError.create(WmPkgError.WE_CODE_NOT_AVAILABLE, result.tipZh);
            case CHECK_RESULT_NO_NEED_UPDATE:
                WmLog.w(TAG, "appId:" + result.appId + "don't need update");
                // A current version code of 0 or less means nothing is installed locally, so "no
                // update needed" becomes a PACKAGE_ERROR. Otherwise the future completes with
                // null, meaning keep the local version.
                if (curPackInfo.getCurVerCode() > 0) {
                    future.complete(null);
                } else {
                    future.completeExceptionally(WmError.create(WmPkgError.PACKAGE_ERROR, "no local package of " + result.appId));
                }
                break;
            case CHECK_RESULT_UPGRADE:
            case CHECK_RESULT_FORCE_UPGRADE:
                // The current version fields are copied in so the download record stores both the
                // old and the new version.
                WmInfoDownloadRequestParams params = transDownloadParams(result);
                params.setCurVerCode(curPackInfo.getCurVerCode());
                params.setCurVerName(curPackInfo.getCurVerName());
                // thenApply(future::complete) forwards a successful install, and exceptionally
                // forwards any failure, so the local future settles either way.
                downloadAndInstallWeCode(params).thenApply(future::complete).exceptionally(e -> {
                    WmLog.e(TAG, "processCheckResForDownload failed,error:" + e.getMessage());
                    future.completeExceptionally(e);
                    return null;
                });
                break;
            default:
                throw WmError.create(WmPkgError.INVALID_PARAMS_ERROR, "status is no incorrect");
        }
        return future;
    }

    /**
     * Prunes old version folders in the app's sandbox dir. Names that fail isVerFileValid are
     * neither counted nor deleted. A missing or unreadable directory (listFiles returns null)
     * means nothing to do.
     */
    private  void clearRedundancyVersions(String appId) {
        File descFile = WmPathManager.getBundleSandboxFilesDir(appId);
        File[] files = descFile.listFiles();
        if (files == null) {
            return;
        }

        List<File> fileList = Arrays
            .stream(files)
            .filter(file -> isVerFileValid(file.getName()))
            .collect(Collectors.toList());
        if (fileList.size() < MAX_VERSIONS_COUNT) {
            WmLog.i(TAG, "do not need to clear");
            return;
        }

        // Sorts ascending by the numeric middle segment, then recursively deletes the oldest size
        // - MAX_VERSIONS_COUNT + 1 entries, so only the newest remains. Example: codes 3, 7 and 12
        // give 3 - 2 + 1 = 2 deletions, removing 3 and 7 and keeping 12. The filter above already
        // required each middle segment to pass checkNum.
        fileList.stream().sorted((file1, file2) -> {
            String versionCode1 = file1.getName().split(FILE_VER_SEPARATOR)[VER_CODE_INDEX];
            String versionCode2 = file2.getName().split(FILE_VER_SEPARATOR)[VER_CODE_INDEX];
            return Integer.parseInt(versionCode1) - Integer.parseInt(versionCode2);
        }).collect(Collectors.toList()).subList(0, fileList.size() - MAX_VERSIONS_COUNT + 1).forEach(f -> {
            WmLog.d(TAG, "clearRedundancyVersions:" + f.getName());
            WmFileUtil.deleteFileRecursively(f);
        });
    }

    /**
     * Example: "app-12-1.0" splits into three parts with "12" in the middle, so it counts.
     * "app-1.0" has only two parts, and a name with an extra dash has four, so neither counts.
     */
    private boolean isVerFileValid(String fileName) {
        WmLog.d(TAG, "isVerFileValid：" + fileName);
        String[] nameSegments = fileName.split(FILE_VER_SEPARATOR);
        if (nameSegments.length == FILE_VER_LENGTH && WmNumberUtil.checkNum(nameSegments[VER_CODE_INDEX])) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Captures the old and new versions before the download starts. The finish time and success
     * flag are added later by insertDownloadRecord on the same object.
     */
    private WmAppDownloadDbRecord recordDownloadInfo(WmInfoDownloadRequestParams wePkgParam) {
        WmAppDownloadDbRecord record = new WmAppDownloadDbRecord();
        record.setAppId(wePkgParam.getAppId());
        record.setCurVerCode(wePkgParam.getCurVerCode());
        record.setCurVerName(wePkgParam.getCurVerName());
        record.setDownloadVerCode(wePkgParam.getDownloadVerCode());
        record.setDownloadVerName(wePkgParam.getDownloadVerName());
        // 下载开始时记录时区差
        record.setTimezoneOffset(getTimezoneOffset());

        return record;
    }

    /**
     * The GMT offset is always zero, so the result is the negated local offset in minutes. It is
     * taken at the current instant, so daylight saving is included. Example: in UTC+8, (0 -
     * 28800000) / 1000 / 60 = -480.
     */
    private int getTimezoneOffset() {
        // 获取默认时区和GMT时区
        TimeZone cur = TimeZone.getDefault();
        TimeZone other = TimeZone.getTimeZone("GMT");
        // 计算时区差值（单位：分钟）
        long timestamp = System.currentTimeMillis(); // 当前时间戳
        int curOffset = cur.getOffset(timestamp);
        int otherOffset = other.getOffset(timestamp);
        return (otherOffset - curOffset) / 1000 / 60;
    }

    /**
     * Downloads the package into the shared download dir, unzips it into the install path from
     * wePkgParam, reads its app info and saves it. The future yields that WmAppInfo or the first
     * failure. Both the upgrade and the preview flows use this method.
     */
    @Override
    public CompletableFuture<WmAppInfo> downloadAndInstallWeCode(WmInfoDownloadRequestParams wePkgParam) {
        WmLog.d(TAG, "downloadAndInstallWeCode");
        CompletableFuture<WmAppInfo> future = new CompletableFuture<>();

        Map<String, Object> optMap = new HashMap<>();
        optMap.put("path", WmPathManager.getDownloadFilesDir());
        optMap.put("header", buildDownloadHeaders());

        // The URL is checked before the record is built, so an empty URL leaves no download record
        // behind.
        if (!checkDownUrl(wePkgParam.getDownUrl())) {
            future.completeExceptionally(
                    WmError.create(WmPkgError.INVALID_PARAMS_ERROR, "downUrl is invalid"));
            return future;
        }

        WmAppDownloadDbRecord downloadDbRecord = recordDownloadInfo(wePkgParam);
        WmCore.network().download(wePkgParam.getDownUrl(), optMap, new IWmProgressCallBack<File>() {
            @Override
            public void onSuccess(File file) {
                WmLog.i(TAG, "onSuccess " + file);
                // The record is stored as successful as soon as the file arrives. A later unzip or
                // load failure does not change that stored flag.
                insertDownloadRecord(downloadDbRecord, true);
                File appDescFile = wePkgParam.getInstallPath();
                // Pruning runs before unzipping, so only folders already present are counted.
                clearRedundancyVersions(wePkgParam.getAppId());

                // The archive is deleted only after a successful unzip. When unzipping fails, the
                // archive stays in the download dir.
                if (WmFileUtil.unzipFiles(file, appDescFile)) {
                    WmFileUtil.deleteFileRecursively(file);
                } else {
                    future.completeExceptionally(WmError.create(WmPkgError.INTERNAL_ERROR, "unzip fail"));
                    return;
                }

                // The app info is read back from the unzipped files, so the versions saved to the
                // database come from the package itself, not from the check result.
                Optional<WmAppInfo> appInfoOptional = WmAppLoaderUtil.loadAppInfo(appDescFile.getPath());
                if (!appInfoOptional.isPresent()) {
                    future.completeExceptionally(
                            WmError.create(WmPkgError.PACKAGE_ERROR, "load app info failed"));
                    return;
                }

                WmAppInfo appInfo = appInfoOptional.get();
                updateAppInfoDb(appInfo, appDescFile.getPath());
                future.complete(appInfo);
            }

            @Override
            public void onFailure(WmError e) {
                WmLog.e(TAG, "downloadAndInstallWeCode failed, error:" + e.getMessage());
                // Failed downloads are recorded too, with isSuccess set to 0.
                insertDownloadRecord(downloadDbRecord, false);
                future.completeExceptionally(e);
            }

            @Override
            public void onProgress(int i) {
                WmLog.d(TAG, "downloadWeCode progress:" + i);
            }
        });

        return future;
    }

    /**
     * This map is passed under the "header" key of the download options. Both app and commonjs
     * downloads use it.
     */
    private Map<String, String> buildDownloadHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("timeout", "60000");

        return headerMap;
    }

    /**
     * Rejects only null or empty strings; the URL's form is not examined.
     */
    private boolean checkDownUrl(String appHtmlUrl) {
        if (TextUtils.isEmpty(appHtmlUrl)) {
            WmLog.e(TAG, "checkDownUrl failed, downUrl is empty");
            return false;
        }
        return true;
    }

    /**
     * Returns the commonjs record with the highest versionCode if its files exist. Otherwise it
     * deletes that single record and returns updateBuiltInCommonJs(), without trying lower
     * versions. An empty or absent list goes straight to the built-in one.
     */
    public WmCommonJsInfo getWmJs() {
        List<WmCommonJsInfo> list = WmPkgDbManager.getInstance().getCommonJsInfo().orElse(Collections.emptyList());
        if (list.size() > 0) {
            // Sorts descending, because the comparator subtracts o1 from o2.
            List<WmCommonJsInfo> sortedList = list.stream()
                    .sorted((o1, o2) -> o2.getVersionCode() - o1.getVersionCode())
                    .collect(Collectors.toList());
            WmCommonJsInfo wmj = sortedList.get(0);
            if (wmj.isExist()) {
                return wmj;
            }
            // 不存在，删除数据库记录，更新并返回内置js
            WmPkgDbManager.getInstance().deleteCommonJsInfo(wmj);
        }

        return WmPkgDbManager.getInstance().updateBuiltInCommonJs();
    }

    /**
     * Reuses the stored record for the appId when one exists, so fields other than the versions
     * and install path keep their values. Otherwise it starts a new record for that appId.
     */
    private void updateAppInfoDb(WmAppInfo info, String installPath) {
        // 保存下载包信息表
        WmAppDescInfo appDescInfo = WmPkgDbManager.getInstance().getWmDetail(info.getAppId()).orElse(new WmAppDescInfo(info.getAppId()));
        appDescInfo.versionCode = info.getVersionCode();
        appDescInfo.versionName = info.getVersionName();
        appDescInfo.installPath = installPath;
        WmPkgDbManager.getInstance().insertAppInfo(appDescInfo);
    }

    /**
     * Stamps the finish time and a 1/0 success flag onto the record, then stores it unless the
     * appId contains "debug". The stamping still happens for debug apps; only the insert is
     * skipped.
     */
    private static void insertDownloadRecord(WmAppDownloadDbRecord record, boolean result) {
        long timeStamp = System.currentTimeMillis();
        record.setDownloadFinishTimeStamp(timeStamp);
        record.setDownloadFinishTime(WmTimeUtil.getTimeFormatted(timeStamp));
        record.setIsSuccess(result ? 1 : 0);

        // 调试应用不保存下载记录
        String appId = record.getAppId();
        if (appId.contains("debug")) {
            return;
        }
        WmPkgDbManager.getInstance().insertDownloadRecord(record);
    }

    /**
     * Fetches preview details for an id and version and requires tipType to be TIP_TYPE_SUCCESS.
     * It then installs the package through downloadAndInstallWeCode.
     */
    @Override
    public CompletableFuture<WmAppInfo> getPreviewWmApp(String wmId, String wmVersion) {
        CompletableFuture<WmAppInfo> future = new CompletableFuture<>();
        WmNetworkRequestParams params = new WmNetworkRequestParams();
        // The configured URL is a format string, filled in order with the device, wmId and
        // wmVersion.
        params.setUrl(String.format(WmPkgProperty.getDebugPreviewUrl(), WmPkgInfoUtil.getDevice(), wmId, wmVersion));
        params.setMethod("GET");
        params.setHeaders(getDefaultHeaders());

        WmCore.network().request(params, new IWmCallBack<WmNetworkResult>() {
            @Override
            public void onSuccess(WmNetworkResult response) {
                Type preViewType = new TypeToken<WmHttpResultBean<WmPreviewDetailInfo>>() {
                }.getType();
                WmHttpResultBean previewRes = WmJsonUtil.fromJson(response.getData(), preViewType);
                if (interceptErrorResponse(previewRes, future)) {
                    return;
                }
                if (previewRes.getResult() == null) {
                    WmLog.e(TAG, "getPreviewDetail failed");
                    future.completeExceptionally(
                            WmError.create(WmPkgError.WE_PREVIEW_ERROR, "getPreviewDetail failed, result is null"));
                    return;
                }
                WmPreviewDetailInfo previewDetailInfo = (WmPreviewDetailInfo)previewRes.getResult();

                int tipType = previewDetailInfo.getTipType();
                // Any tipType other than 1 fails. For example, 5 gives the reason "QrInvalid", and
                // a code such as 42 gives "unknown reason".
                if (tipType != TIP_TYPE_SUCCESS) {
                    String errorMsg = TIP_TYPE_ERROR_MAP.getOrDefault(tipType, "unknown reason");
                    future.completeExceptionally(
                            WmError.create(WmPkgError.WE_PREVIEW_ERROR, "we code fetch preview version failed,reason:" + errorMsg));
                    return;
                }

                // Only the URL, appId and install path are set. The download and current version
                // fields are not set here, unlike in the upgrade flow.
                WmInfoDownloadRequestParams wePkgParam = new WmInfoDownloadRequestParams();
                wePkgParam.setDownUrl(previewDetailInfo.getDownUrl());
                wePkgParam.setAppId(previewDetailInfo.getAppId());
                // The install path uses the requested wmId, not the appId returned by the server.
                wePkgParam.setInstallPath(WmPathManager.getBundleSandboxFilesDir(wmId));
                downloadAndInstallWeCode(wePkgParam).thenApply(future::complete).exceptionally(e -> {
                    WmLog.e(TAG, "download preview app failed,error is:" + e.getMessage());
                    future.completeExceptionally(e);
                    return null;
                });
            }

            @Override
            public void onFailure(WmError error) {
                WmLog.e(TAG, "getPreviewWmApp failed, error:" + error.getMessage());
                future.completeExceptionally(error);
            }
        });

        return future;
    }

    /**
     * Fetches server-side details for one app. The appId is appended directly to the configured
     * base URL.
     */
    @Override
    public CompletableFuture<WmAppDescInfo> getWmAppDetail(String appId) {
        CompletableFuture<WmAppDescInfo> future = new CompletableFuture<>();
        WmNetworkRequestParams params = new WmNetworkRequestParams();
        params.setMethod("GET");
        params.setUrl(WmPkgProperty.getWeDetailInfoUrl() + appId);
        params.setHeaders(getDefaultHeaders());

        WmCore.network().request(params, new IWmCallBack<WmNetworkResult>() {
            @Override
            public void onSuccess(WmNetworkResult response) {
                Type typeToken = new TypeToken<WmHttpResultBean<WmAppDescInfo>>() {
                }.getType();

                WmHttpResultBean res = WmJsonUtil.fromJson(response.getData(), typeToken);
                if (interceptErrorResponse(res, future)) {
                    return;
                }
                // Passing the checks with a null result still counts as a failure, reported as
                // WE_PREVIEW_ERROR.
                if (res.getResult() == null) {
                    WmLog.e(TAG, "http body of getWmAppDetail result parse error");
                    future.completeExceptionally(
                            WmError.create(WmPkgError.WE_PREVIEW_ERROR, "getWmAppDetail failed, result is null"));
                    return;
                }
                future.complete((WmAppDescInfo)res.getResult());
            }

            @Override
            public void onFailure(WmError e) {
                WmLog.e(TAG, "getWmAppDetail failed, error:" + e.getMessage());
                future.completeExceptionally(e);
            }
        });
        return future;
    }

    /**
     * 下载commonjs
     * <p> 下载commonjs到下载目录，解压后记录到数据库
     * </p>
     * 
     * @param commonJsResult 下载信息
     * @return 解压后的plugin.json文件
     */
    private CompletableFuture<File> downloadCommonJs(WmCommonJsCheckResult commonJsResult) {
        // Downloads the commonjs archive with the same options map as app packages. Progress is
        // ignored, and everything after the download happens in handleDownloadCommonSuccess.
        CompletableFuture<File> future = new CompletableFuture<>();
        Map<String, Object> optMap = new HashMap<>();
        optMap.put("path", WmPathManager.getDownloadFilesDir());
        optMap.put("header", buildDownloadHeaders());
        WmCore.network().download(commonJsResult.getDownUrl(), optMap, new IWmProgressCallBack<File>() {
            @Override
            public void onSuccess(File file) {
                WmLog.i(TAG, "downloadCommonJs success");
                handleDownloadCommonSuccess(file, future);
            }

            @Override
            public void onFailure(WmError e) {
                WmLog.e(TAG, "downloadCommonJs failed, error:" + e.getMessage());
                future.completeExceptionally(e);
            }

            @Override
            public void onProgress(int i) {
            }
        });

        return future;
    }

    /**
     * Unzips the archive into the commonjs dir, then deletes it; a failed delete is only logged.
     * It reads plugin.json as UTF-8 and stores its info with the install path set to that dir.
     */
    private static void handleDownloadCommonSuccess(File file, CompletableFuture<File> future) {
        File commonJsFilesDir = WmPathManager.getCommonJsFilesDir();
        boolean success = WmFileUtil.unzipFiles(file, commonJsFilesDir);
        if (!success) {
            future.completeExceptionally(WmError.create(WmPkgError.PACKAGE_ERROR, "downloadCommonJs failed, unzipFiles error"));
            WmLog.e(TAG, "downloadCommonJs failed, unzipFiles error");
            return;
        } else {
            if (!WmFileUtil.deleteFileRecursively(file)) {
                WmLog.w(TAG, "delete commonjs installation package failed");
            }
        }
        WmLog.i(TAG, "unzip commonjs success");

        File pluginFile = new File(commonJsFilesDir, "plugin.json");
        try (InputStream in = new FileInputStream(pluginFile);
                InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Optional<WmCommonJsInfo> commonJsInfoOptional = WmJsonUtil.fromJson(reader, WmCommonJsInfo.class);
            if (commonJsInfoOptional.isPresent()) {
                WmCommonJsInfo frameworkInfo = commonJsInfoOptional.get();
                frameworkInfo.setInstallPath(commonJsFilesDir.getPath());
                WmPkgDbManager.getInstance().insertCommonJsInfo(frameworkInfo);
            } else {
                future.completeExceptionally(WmError.create(WmPkgError.WE_CODE_JSON_PARSE_ERROR, "downloadCommonJs failed,json parse error"));
            }
        } catch (IOException e) {
            WmLog.e(TAG, "insertCommonJsInfo failed, msg is:" + e.getMessage());
            future.completeExceptionally(WmError.create(WmPkgError.PACKAGE_ERROR, "downloadCommonJs failed, read plugin.json error"));
        }
        // A CompletableFuture completes only once, so this call has no effect after an exceptional
        // completion above. On success, the caller receives the plugin.json file.
        future.complete(pluginFile);
    }

    /**
     * Fails the future on a null bean, a nonzero errorCode (passed through with its message) or a
     * status other than "1". A true result means the future is already settled and the caller must
     * return.
     */
    private boolean interceptErrorResponse(WmHttpResultBean res, CompletableFuture future) {
        if (res == null) {
            WmLog.e(TAG, "res is null");
            future.completeExceptionally(WmError.create(WmPkgError.CHECK_WM_APP_FAIL, "res is null"));
            return true;
        }
        if (res.getErrorCode() != 0) {
            WmLog.e(TAG, "http request return error");
            future.completeExceptionally(WmError.create(res.getErrorCode(), res.getErrorMessage()));
            return true;
        }
        if (!res.getStatus().equals(HTTP_RESULT_SUCCESS)) {
            future.completeExceptionally(WmError.create(WmPkgError.HTTP_ERROR, "http error,status is not 1"));
            return true;
        }
        return false;
    }

    /**
     * Runs the same three checks as the future overload but reports through the callback's
     * onFailure. A true result again means the caller must stop.
     */
    private boolean interceptErrorResponse(WmHttpResultBean res, IWmCallBack itCallBack) {
        if (res == null) {
            WmLog.e(TAG, "res is null");
            itCallBack.onFailure(WmError.create(WmPkgError.CHECK_WM_APP_FAIL, "res is null"));
            return true;
        }
        if (res.getErrorCode() != 0) {
            WmLog.e(TAG, "http request return error");
            itCallBack.onFailure(WmError.create(res.getErrorCode(), res.getErrorMessage()));
            return true;
        }
        if (!res.getStatus().equals(HTTP_RESULT_SUCCESS)) {
            itCallBack.onFailure(WmError.create(WmPkgError.HTTP_ERROR, "http error,status is not 1"));
            return true;
        }
        return false;
    }

    /**
     * Maps a check result onto download parameters, with the install location from WmPackageUtil
     * built from the appId, version code and version name. The current-version fields are left for
     * the caller, as processCheckResForDownload fills them.
     */
    public WmInfoDownloadRequestParams transDownloadParams(WmCheckResult result) {
        WmInfoDownloadRequestParams wePkgParam = new WmInfoDownloadRequestParams();
        wePkgParam.setDownUrl(result.downUrl);
        wePkgParam.setAppId(result.appId);
        wePkgParam.setDownloadVerCode(result.versionCode);
        wePkgParam.setDownloadVerName(result.versionName);
        wePkgParam.setInstallPath(WmPackageUtil.getWmAppInstallParentFile(result.appId, result.versionCode, result.versionName));
        return wePkgParam;
    }
}
