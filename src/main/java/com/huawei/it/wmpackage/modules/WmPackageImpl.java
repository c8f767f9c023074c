/*
 * Loads mini-app packages from a local path, the local database or the network, validates them,
 * and reports the result to a load callback. A load without a path reads the database record and
 * loads it through tryLoadAppInfo. If the recorded install path fails, tryLoadAppInfo tries the
 * first sandbox entry and rewrites the record. The app then passes through an update strategy
 * chosen from the options, then checkWmInfo, and finally updateWmCodeDetail, which merges fetched
 * details into the database. batchUpdate and preDownload reuse the same local-version lookup to
 * ask the version manager for upgrades, and every path shares one version manager and the optional
 * verification rule.
 */
package com.huawei.it.wmpackage.modules;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.huawei.it.wmcore.beans.WmAppDescInfo;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmCheckResult;
import com.huawei.it.wmcore.beans.WmCheckUpdateRequest;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.beans.WmPluginJsonInfo;
import com.huawei.it.wmcore.beans.WmPluginJsonOptions;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.callback.IWmLoadCallback;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.manager.WmUserInfoManager;
import com.huawei.it.wmcore.modules.wecode.IWmPackage;
import com.huawei.it.wmcore.modules.wecode.WmAppVersionVerificationRule;
import com.huawei.it.wmcore.utils.WmAppLoaderUtil;
import com.huawei.it.wmcore.utils.WmArrayUtil;
import com.huawei.it.wmcore.utils.WmFileUtil;
import com.huawei.it.wmcore.utils.WmListUtil;
import com.huawei.it.wmcore.utils.WmUtil;
import com.huawei.it.wmpackage.constant.WmPkgError;
import com.huawei.it.wmpackage.manager.IWmPkgUpdateStrategy;
import com.huawei.it.wmpackage.manager.WmPkgLoadFirstStrategy;
import com.huawei.it.wmpackage.manager.WmPkgUpdateFirstStrategy;
import com.huawei.it.wmpackage.manager.WmPkgVersionManager;
import com.huawei.it.wmpackage.model.beans.WmAppDownloadInfo;
import com.huawei.it.wmpackage.model.beans.WmInfoDownloadRequestParams;
import com.huawei.it.wmpackage.model.db.WmPkgDbManager;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

public class WmPackageImpl implements IWmPackage {
    private static final String TAG = "wema:package:WmPackageImpl";

    /**
     * Upper bound for batchUpdate; a list of 21 ids is rejected as a whole rather than split into
     * smaller batches.
     */
    private static final int MAX_BATCH_SIZE = 20;

    /**
     * One instance serves every network path here: upgrade checks, preview fetches, downloads,
     * installs and detail requests.
     */
    private final WmPkgVersionManager check = new WmPkgVersionManager();
    /**
     * Optional extra check used by checkWmInfo; while null, only the id comparison runs.
     */
    private WmAppVersionVerificationRule rule;

    /**
     * 根据策略，更新app
     *
     * @param activity  activity
     * @param options   options
     * @return app info
     */
    private CompletableFuture<WmAppInfo> checkUpdateWmAppByStrategy(Activity activity, WmOptions options) {
        // Fallback request with version code 0 and an empty version name, used when no local
        // package can be loaded, so the request reports no local version.
        WmAppDownloadInfo defaultAppInfo = new WmAppDownloadInfo(options.getWmId(), 0);
        defaultAppInfo.setCurVerName("");
        // A loadable local package yields either an already completed future (upgrade disabled) or
        // the strategy's future. Only when the database has no record, or neither install path
        // loads, does a plain check-and-download run.
        return (CompletableFuture<WmAppInfo>) WmPkgDbManager.getInstance()
                .getWmDetail(options.getWmId())
                .flatMap(this::tryLoadAppInfo)
                .map(appInfo -> {
                    if (!options.isNeedUpgrade()) {
                        WmLog.i(TAG, "Update checking is disabled");
                        return CompletableFuture.<WmAppInfo>completedFuture(appInfo);
                    }
                    // Load-first or update-first strategy, chosen per call from the options.
                    return getUpdateStrategy(options).updateWmApp(activity, appInfo);
                })
                .orElseGet(() -> {
                    WmLog.e(TAG, "Failed to retrieve or load app info");
                    return check.checkAndDownload(defaultAppInfo);
                });
    }

    private boolean checkWmInfo(WmOptions options, WmAppInfo appInfo) {
        // The custom rule runs before the id comparison, so a rejecting rule fails even a package
        // whose id matches.
        if (rule != null && !rule.verifyWmAppVersionRule(appInfo)) {
            WmLog.e(TAG, "user-defined verification failed");
            return false;
        }

        // With no requested id, as in a path-based load, any app id in the package is accepted.
        if (!TextUtils.isEmpty(options.getWmId())) {
            if (!TextUtils.equals(options.getWmId(), appInfo.getAppId())) {
                WmLog.e(TAG, "check info failed, appId is not equals");
                return false;
            }
        }
        return true;
    }

    /**
     * 构建批量更新的重要参数
     *
     * @param appInfo 小程序
     * @return request
     */
    private WmCheckUpdateRequest createCheckUpdateRequest(WmAppDescInfo appInfo) {
        // A package that loads supplies its installed version code and name. Otherwise the request
        // carries version 0, so a database row whose package folder is gone is still checked as if
        // nothing were installed. tryLoadAppInfo may also rewrite the database record here.
        return tryLoadAppInfo(appInfo)
                .map(localApp -> {
                    WmCheckUpdateRequest check = new WmCheckUpdateRequest(appInfo.appId, localApp.getVersionCode());
                    check.setVerName(localApp.getVersionName());
                    return check;
                })
                .orElse(new WmCheckUpdateRequest(appInfo.appId, 0));
    }

    private String getLocalLatestWm(String appId) {
        // Keeps entries whose canonical path contains the id and passes isChildPathValid, then
        // orders them by the number after the first '-' in the file name. For example, app-9-x and
        // app-12-x put app-12-x first. Returns an empty string when no entry qualifies.
        File localLatestVersion = Arrays.stream(WmPathManager.getBundleSandboxFilesDir(appId).listFiles())
                .filter(f -> {
                    String path = WmFileUtil.getCanonicalPath(f);
                    return path.contains(appId) && isChildPathValid(path);
                })
                .sorted((f1, f2) -> {
                    String versionCode1 = f1.getName().split("-")[1];
                    String versionCode2 = f2.getName().split("-")[1];
                    // Subtracting in this order sorts by version code descending, so findFirst
                    // yields the highest version.
                    return Integer.parseInt(versionCode2) - Integer.parseInt(versionCode1);
                })
                .findFirst()
                .orElse(null);
        if (localLatestVersion == null) {
            return "";
        }
        return WmFileUtil.getCanonicalPath(localLatestVersion);
    }

    /**
     * An archive matches when its file name contains the app id anywhere in it.
     */
    private File[] getLocalWmZip(String appId) {
        return Arrays.stream(WmPathManager.getDownloadFilesDir().listFiles())
                .filter(f -> f.getName().contains(appId))
                .toArray(File[]::new);
    }

    private IWmPkgUpdateStrategy getUpdateStrategy(WmOptions options) {
        // A new strategy instance is created on each call.
        return options.isLoadFirst()
                ? new WmPkgLoadFirstStrategy()
                : new WmPkgUpdateFirstStrategy();
    }

    private CompletableFuture<WmAppInfo> getWmAppInfo(Activity activity, WmOptions options) {
        // Ids containing "debug" skip the database and strategies and fetch a preview package for
        // the given account instead.
        if (options.getWmId().contains("debug")) {
            return check.getPreviewWmApp(options.getWmId(), options.getWeCodeAccount());
        }

        return checkUpdateWmAppByStrategy(activity, options);
    }

    private boolean isChildPathValid(String childPath) {
        // The whole path, not just the file name, is split on '-'. It passes only with exactly
        // three parts and an int middle part, e.g. /sandbox/app-12-x passes, while /sandbox/app-12
        // or /sandbox/app-v2-x fail.
        String[] childPathList = childPath.split("-");
        if (childPathList != null && childPathList.length != 3) {
            return false;
        }

        try {
            Integer.parseInt(childPathList[1]);
            return true;
        } catch (NumberFormatException ignore) {
            return false;
        }
    }

    @Override
    public void batchUpdate(List<String> appIdList) {
        // An empty list or more than MAX_BATCH_SIZE ids stops the batch with only a log entry; the
        // caller gets no signal.
        if (WmListUtil.isEmpty(appIdList) || appIdList.size() > MAX_BATCH_SIZE) {
            WmLog.e(TAG, "batchUpdate failed,appIdList size is incorrect");
            return;
        }

        // 1.从db获取所有已使用的版本信息
        Optional<List<WmAppDescInfo>> allWmCodeListOpt = WmPkgDbManager.getInstance().batchGetWmDetailList(appIdList);
        // Only ids with a database record take part; ids without one are dropped before the server
        // is asked.
        List<WmCheckUpdateRequest> appList = allWmCodeListOpt.orElse(Collections.emptyList())
                .stream().map(this::createCheckUpdateRequest).collect(Collectors.toList());
        // Keyed by app id so each server result can recover its local version; Collectors.toMap
        // throws IllegalStateException if two requests share an id.
        Map<String, WmCheckUpdateRequest> appListMap = appList.stream()
                .collect(Collectors.toMap(WmCheckUpdateRequest::getAppId, request -> request));

        // 2.批量查询是否可以升级
        CompletableFuture<List<WmCheckResult>> future = check.checkAppUpgrade(appList);

        // Runs once the server answers. Each upgradable app starts its own download, and a failure
        // is logged per app without stopping the others.
        future.thenAccept(checkResults -> {
            // 3. 遍历判断是否可升级，可升级，就立即开始升级
            for (WmCheckResult result : checkResults) {
                // Status "0" (not available) and "1" (no update) skip the app; any other status
                // goes on to download.
                if (result.status.equals("0")) {
                    WmLog.i(TAG, "appId:" + result.appId + " is not available");
                    continue;
                }

                if (result.status.equals("1")) {
                    WmLog.i(TAG, "appId:" + result.appId + " no need update");
                    continue;
                }

                WmInfoDownloadRequestParams info = check.transDownloadParams(result);
                // Copies the local version onto the download parameters; without a match they keep
                // whatever transDownloadParams set.
                WmCheckUpdateRequest localInfo = appListMap.get(result.appId);
                if (localInfo != null) {
                    info.setCurVerCode(localInfo.getVer());
                    info.setCurVerName(localInfo.getVerName());
                }

                // 4.异步升级成功后更新详情（从网络获取详情，再写入db）
                check.downloadAndInstallWeCode(info).thenAccept(wmCode -> {
                    WmLog.i(TAG, "appId:" + result.appId + " update success");
                    // No callback is passed, so the refreshed details only reach the database.
                    updateWmCodeDetail(wmCode, null);
                }).exceptionally(e -> {
                    WmLog.e(TAG, "appId:" + result.appId + " update failed, msg:" + e.getMessage());
                    return null;
                });
            }
        }).exceptionally(e -> {
            WmLog.e(TAG, "batchUpdate failed, msg:" + e.getMessage());
            return null;
        });
    }

    @Override
    public boolean canDestroy() {
        return true;
    }

    @Override
    public CompletableFuture<File> checkCommonJsVersion() {
        return check.checkCommonJsVersion();
    }

    @Override
    public void destroy() {
    }

    @Override
    public WmAppInfo getLocalWmAppInfo(String appId) {
        // Only the presence of a database record is checked; its contents are not used further.
        if (getWmAppInfoFromDb(appId) == null) {
            WmLog.e(TAG, "weCode is not available");
            return null;
        }

        // 如果有本地包，就优先执行解压操作
        File[] localWmZipList = getLocalWmZip(appId);
        // Each archive is unzipped into a sandbox folder named from the archive and deleted only
        // after a successful unzip. The first failure returns null and leaves the remaining
        // archives in place for the next call.
        if (localWmZipList.length > 0) {
            WmLog.i(TAG, "getLocalWmAppInfo has local wm zip");
            String unZipFilePath = WmFileUtil.getCanonicalPath(WmPathManager.getBundleSandboxFilesDir(appId));
            for (File zipFile : localWmZipList) {
                if (zipFile.getPath().indexOf(appId) >= 0) {
                    String zipFileName = WmFileUtil.getFileName(zipFile);
                    boolean success = WmFileUtil.unzipFiles(zipFile, new File(unZipFilePath + File.separator + zipFileName));
                    if (!success) {
                        WmLog.e(TAG, "getLocalWmAppInfo failed, unzipFiles local zip failed.");
                        return null;
                    }
                    WmFileUtil.deleteFileRecursively(zipFile);
                }
            }
        }

        // Runs after extraction, so a freshly unzipped version is eligible; null when the loader
        // yields nothing.
        String appPath = getLocalLatestWm(appId);
        Optional<WmAppInfo> appInfoOptional = WmAppLoaderUtil.loadAppInfo(appPath);

        return appInfoOptional.orElse(null);
    }

    @Override

    /**
     * 从本地数据库获取所有已加载过的wm列表
     * @return 工作台wm列表
     */
    public List<WmAppDescInfo> getUsedWmAppList() {
        // Never null: a missing list becomes an empty one.
        return WmPkgDbManager.getInstance().getAllWmList().orElse(Collections.emptyList());
    }

    @Override
    public WmAppDescInfo getWmAppInfoFromDb(String appId) {
        // Null when the database holds no record for this id.
        return WmPkgDbManager.getInstance().getWmDetail(appId).orElse(null);
    }

    /**
     * 从网络同步获取wm详情，失败或超时返回null
     */
    @Override
    public WmAppDescInfo getWmAppInfoFromNet(String appId) {
        try {
            CompletableFuture<WmAppDescInfo> future = check.getWmAppDetail(appId);
            // Blocks the calling thread for up to 15 seconds; interruption, failure and timeout
            // all end in the null return below.
            return future.get(15000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            WmLog.e(TAG, "getWmAppInfoFromNet failed,error is:" + e.getMessage());
        }
        return null;
    }

    @Override
    public WmPluginJsonInfo getWmPluginJson(WmPluginJsonOptions options) {
        // Null options, or neither id nor path, give an empty info object rather than null.
        if (options == null || (TextUtils.isEmpty(options.getWmId()) && TextUtils.isEmpty(options.getWmPath()))) {
            return new WmPluginJsonInfo();
        }

        // When both are set, the path is the lookup key.
        String id = TextUtils.isEmpty(options.getWmPath()) ? options.getWmId() : options.getWmPath();

        return WmPkgDbManager.getInstance().getPluginJsonInfo(id);
    }

    private WebResourceResponse readWmCommonJs(WebResourceRequest request) {
        String originalUri = request.getUrl().toString();
        // Only requests on the virtual host are rewritten; everything else returns null from here.
        if (originalUri.startsWith("https://virtual.wm.example/")) {

            String pathJs = request.getUrl().getPath();
            int startIndex = pathJs.indexOf("wm_common_js");
            if (startIndex >= 0) {
                // For example, the path /assets/wm_common_js/core.js becomes wm/core.js and is
                // served from the raw resources.
                String newPath = "wm" + pathJs.substring(startIndex + "wm_common_js".length());
                WmLog.d(TAG, "transformPath, " + originalUri + " ==> " + newPath);
                return WmUtil.loadFromRawFile(newPath);
            }
        }

        return null;
    }

    @Override
    public WebResourceResponse interceptRequest(IWmInnerProxy handler, WebResourceRequest request) {
        // Bundled common scripts are checked first; any other request goes to the virtual-domain
        // handler.
        WebResourceResponse response = readWmCommonJs(request);
        if (response != null) {
            return response;
        }

        try {
            // Any exception from the handler is swallowed and the method returns null, which lets
            // the WebView load the request itself.
            return WmUtil.tryInterceptVirtualDomain(handler, request);
        } catch (Exception ignore) {
        }

        return null;
    }

    /**
     * 加载小程序info
     */
    private void launchAppInfo(WmOptions options, WmAppInfo wmAppInfo, IWmLoadCallback callback) {
        //小程序信息检查是否合法
        if (!checkWmInfo(options, wmAppInfo)) {
            // Path-based loads end here, without the detail update or plugin json record that
            // id-based loads get.
            callback.onFailure(WmError.create(WmPkgError.INVALID_PARAMS_ERROR, "wm app is invalid"));
            return;
        }
        callback.onSuccess(wmAppInfo);
    }

    @Override
    public void load(Activity activity, WmOptions options, IWmLoadCallback callback) {
        // Every outcome, including bad input, is reported through the callback rather than thrown.
        if (options == null) {
            callback.onFailure(WmError.create(WmPkgError.INVALID_PARAMS_ERROR, "options is null"));
            return;
        }
        if (TextUtils.isEmpty(options.getWmId()) && TextUtils.isEmpty(options.getWmPath())) {
            callback.onFailure(WmError.create(WmPkgError.INVALID_PARAMS_ERROR, "both id and path are empty."));
            return;
        }

        // A supplied path takes precedence over an id, and the package there is loaded directly
        // with no update check.
        if (!TextUtils.isEmpty(options.getWmPath())) {
            // 前端有提供存放小程序的本地路径
            Optional<WmAppInfo> wmAppInfo = WmAppLoaderUtil.loadAppInfo(options.getWmPath());
            if (!wmAppInfo.isPresent()) {
                callback.onFailure(WmError.create(WmPkgError.INVALID_PARAMS_ERROR, "the path is incorrect"));
                return;
            }

            launchAppInfo(options, wmAppInfo.get(), callback);
        } else {
            getWmAppInfo(activity, options)
                    .thenApply(appInfo -> {
                        // 校验appInfo是否合法
                        if (!checkWmInfo(options, appInfo)) {
                            // Thrown inside the stage, the WmError reaches exceptionally wrapped
                            // in a CompletionException, whose cause is unwrapped below.
                            throw WmError.create(WmPkgError.INVALID_PARAMS_ERROR, "wm app is invalid");
                        }
                        return appInfo;
                    }).thenAccept(appInfo -> {
                        // 更新详情数据库
                        updateWmCodeDetail(appInfo, callback);
                        // updateWmCodeDetail only starts an asynchronous fetch, so its
                        // onFetchWmAppDetail callback may arrive before or after onSuccess.
                        appInfo.setWmIdOrWmPath(options.getWmId());
                        // 写入插件json记录
                        WmPkgDbManager.getInstance().insertPluginJsonRecord(appInfo);
                        // 校验appInfo完成，回调给前端端打开小程序
                        callback.onSuccess(appInfo);
                    }).exceptionally(throwable -> {
                        // Failures without a WmError cause, such as network errors, are reported
                        // with the preview error code.
                        WmLog.e(TAG, "load appInfo failed");
                        WmError wmError = WmError.create(WmPkgError.WE_PREVIEW_ERROR, "load appInfo failed");
                        // Keeps the code and message of a WmError cause, e.g. the invalid-params
                        // error thrown above.
                        if (throwable != null && throwable.getCause() instanceof WmError) {
                            wmError = WmError.create(((WmError) throwable.getCause()).getCode(), ((WmError) throwable.getCause()).getMessage());
                        }
                        callback.onFailure(WmError.create(wmError.getCode(), wmError.getMessage()));
                        return null;
                    });
        }
    }

    @Override
    public void preDownload(String appId) {
        // Sends the installed version when a local package loads, or version 0 otherwise. The
        // outcome is only logged and nothing is returned.
        WmAppDownloadInfo wmAppDownloadInfo = WmPkgDbManager.getInstance().getWmDetail(appId)
                .flatMap(this::tryLoadAppInfo)
                .map(appInfo -> {
                    WmAppDownloadInfo info = new WmAppDownloadInfo(appId, 0);
                    info.setCurVerCode(appInfo.getVersionCode());
                    info.setCurVerName(appInfo.getVersionName());
                    return info;
                }).orElse(new WmAppDownloadInfo(appId, 0));
        check.checkAndDownload(wmAppDownloadInfo)
                .thenAccept(appInfo -> WmLog.i(TAG, "preDownload success")
                ).exceptionally(throwable -> {
                    WmLog.e(TAG, "preDownload failed" + throwable.getMessage());
                    return null;
                });
    }

    @Override
    public void setWmAppVersionVerificationRule(WmAppVersionVerificationRule rule) {
        // Replaces any earlier rule; passing null turns the custom check off.
        this.rule = rule;
    }

    /**
     * 尝试加载小程序信息
     */
    private Optional<WmAppInfo> tryLoadAppInfo(WmAppDescInfo appDescInfo) {
        if (appDescInfo == null) {
            WmLog.e(TAG, "tryLoadAppInfo failed,appDescInfo is null");
            return Optional.empty();
        }

        // When the recorded install path does not load, the first sandbox entry is tried. If that
        // entry loads, the database record is rewritten to point at it.
        Optional<WmAppInfo> appInfo = WmAppLoaderUtil.loadAppInfo(appDescInfo.installPath);
        if (!appInfo.isPresent()) {
            String oldInstallPath = tryLoadOld(appDescInfo.appId);
            appInfo = WmAppLoaderUtil.loadAppInfo(oldInstallPath);
            appInfo.ifPresent(info -> updateDb(info, oldInstallPath));
        }
        return appInfo;
    }

    private String tryLoadOld(String appId) {
        WmLog.i(TAG, "try load old");
        File bundleSandboxFilesDir = WmPathManager.getBundleSandboxFilesDir(appId);

        // An empty string means there is nothing to try; the caller passes it on to the loader.
        if (bundleSandboxFilesDir == null) {
            WmLog.e(TAG, "parentFile is null");
            return "";
        }
        File[] listFiles = bundleSandboxFilesDir.listFiles();
        if (WmArrayUtil.isEmpty(listFiles)) {
            WmLog.e(TAG, "listFiles is empty");
            return "";
        }

        // File.listFiles guarantees no order, so with several version folders any one of them may
        // come first.
        return listFiles[0].getPath();
    }

    /**
     * 从旧安装路径加载成功后，更新数据库
     */
    private void updateDb(WmAppInfo info, String oldInstall) {
        // Creates a record when none exists. Both the server and local version fields take the
        // loaded package's values.
        WmAppDescInfo appDescInfo = WmPkgDbManager.getInstance().getWmDetail(info.getAppId())
                .orElse(new WmAppDescInfo(info.getAppId()));
        appDescInfo.versionCode = info.getVersionCode();
        appDescInfo.localVerCode = info.getVersionCode();
        appDescInfo.versionName = info.getVersionName();
        appDescInfo.localVerName = info.getVersionName();
        appDescInfo.installPath = oldInstall;
        WmPkgDbManager.getInstance().insertAppInfo(appDescInfo);
    }

    /**
     * 更新小程序详情
     */
    private void updateWmCodeDetail(WmAppInfo appInfo, IWmLoadCallback callback) {
        WmLog.i(TAG, "updateWmCodeDetail");

        // The fetch is asynchronous: the caller continues at once, and failures are only logged.
        check.getWmAppDetail(appInfo.getAppId()).thenAccept(appDetail -> {
            if (appDetail == null) {
                WmLog.e(TAG, "http body of getWmAppDetail result parse error");
                return;
            }

            // The install path comes from the existing record and overwrites the fetched value, so
            // the stored record keeps pointing at the local package.
            WmPkgDbManager.getInstance().getWmDetail(appInfo.getAppId()).ifPresent(local -> appDetail.installPath = local.installPath);

            // Names and domains are written onto the same object that load passes to onSuccess.
            appInfo.setNameEn(appDetail.nameEn);
            appInfo.setNameZh(appDetail.nameZh);
            appInfo.setDomains(appDetail.domains);

            // 更新或插入小程序详情
            appDetail.userId = WmUserInfoManager.getInstance().getUserId();
            appDetail.localVerCode = appInfo.getVersionCode();
            appDetail.localVerName = appInfo.getVersionName();
            // Debug preview apps update the caller's object and callback but are never stored in
            // the database.
            if (!appInfo.getAppId().contains("debug")) {
                WmPkgDbManager.getInstance().insertAppInfo(appDetail);
            }

            if (callback != null) {
                callback.onFetchWmAppDetail(appInfo);
            }
        }).exceptionally(throwable -> {
            WmLog.e(TAG, "getWmAppDetail failed:" + throwable.getMessage());
            return null;
        });
    }

}
