package com.huawei.it.wmpackage.manager;

import com.huawei.it.wmcore.beans.WmAppDescInfo;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmCheckResult;
import com.huawei.it.wmcore.beans.WmCheckUpdateRequest;
import com.huawei.it.wmpackage.model.beans.WmAppDownloadInfo;
import com.huawei.it.wmpackage.model.beans.WmInfoDownloadRequestParams;

import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * IWmPkgVersion
 *
 */
public interface IWmPkgVersion {

    /**
     * get preview app
     *
     * @param appId Wm appId
     */
    CompletableFuture<WmAppInfo> getPreviewWmApp(String appId, String url);

    /**
     * check app upgrade
     *
     * @param queryApps Wm app list
     */
    CompletableFuture<List<WmCheckResult>> checkAppUpgrade(List<WmCheckUpdateRequest> queryApps);

    /**
     * check download
     */
    CompletableFuture<WmAppInfo> checkAndDownload(WmAppDownloadInfo downloadInfo);

    /**
     * download and install
     */
    CompletableFuture<WmAppInfo> downloadAndInstallWeCode(WmInfoDownloadRequestParams params);

    /**
     * get detail info
     *
     * @param appId Wm appId
     */
    CompletableFuture<WmAppDescInfo> getWmAppDetail(String appId);

    /**
     * check commonJs update
     */
    CompletableFuture<File> checkCommonJsVersion();
}
