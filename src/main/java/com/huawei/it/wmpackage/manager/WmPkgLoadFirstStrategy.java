/*
 * Runs a version check for one app in the background and hands the caller its current local copy
 * straight away. The check result is broadcast as a WmPkgEvent. An unavailable result tries to
 * fail the returned future. An upgrade or forced upgrade starts a download and install, and its
 * success or failure is reported only through further events, never through the returned future.
 */
package com.huawei.it.wmpackage.manager;

import static com.huawei.it.wmpackage.constant.WmPackageConstant.CHECK_RESULT_FORCE_UPGRADE;
import static com.huawei.it.wmpackage.constant.WmPackageConstant.CHECK_RESULT_NOT_AVAILABLE;
import static com.huawei.it.wmpackage.constant.WmPackageConstant.CHECK_RESULT_NO_NEED_UPDATE;
import static com.huawei.it.wmpackage.constant.WmPackageConstant.CHECK_RESULT_UPGRADE;

import android.app.Activity;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmCheckResult;
import com.huawei.it.wmcore.beans.WmCheckUpdateRequest;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.eventbus.WmPkgEvent;
import com.huawei.it.wmcore.manager.eventbus.WmPkgLoadState;
import com.huawei.it.wmpackage.constant.WmPackageConstant;
import com.huawei.it.wmpackage.constant.WmPkgError;
import com.huawei.it.wmpackage.model.beans.WmInfoDownloadRequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Returns the local app at once and checks for updates in the background
 *
 */
public class WmPkgLoadFirstStrategy implements IWmPkgUpdateStrategy {

    private static final String TAG = WmPackageConstant.LOG_TAG + "WmPkgLoadFirstStrategy";

    /**
     * Each strategy instance has its own version manager, and all checks and downloads go through
     * it.
     */
    private final WmPkgVersionManager check;

    public WmPkgLoadFirstStrategy() {
        this.check = new WmPkgVersionManager();
    }

    @Override
    public CompletableFuture<WmAppInfo> updateWmApp(Activity activity, WmAppInfo info) {
        CompletableFuture<WmAppInfo> future = new CompletableFuture<>();
        List<WmCheckUpdateRequest> params = new ArrayList<>();
        params.add(new WmCheckUpdateRequest(info.getAppId(),info.getVersionCode()));
        // Only one request is sent, so only the first result is read. An empty result list makes
        // get(0) throw, which lands in the exceptionally handler below and is only logged.
        check.checkAppUpgrade(params).thenAccept((checkResults) -> {
            WmCheckResult checkResult = checkResults.get(0);
            WmCore.event().send(new WmPkgEvent(WmPkgLoadState.checkForUpdate(checkResult)));
            switch (checkResult.getStatus()) {
                case CHECK_RESULT_NOT_AVAILABLE:
                    // A CompletableFuture completes once, so this only takes effect if the check
                    // finished before the future is completed with the local app further down;
                    // otherwise the caller already has the local app.
                    future.completeExceptionally(WmError.create(WmPkgError.WE_CODE_NOT_AVAILABLE,
                            checkResult.tipZh));
                    break;
                case CHECK_RESULT_NO_NEED_UPDATE:
                    WmLog.i(TAG, "no need update");
                    break;
                case CHECK_RESULT_FORCE_UPGRADE:
                case CHECK_RESULT_UPGRADE:
                    WmInfoDownloadRequestParams downloadParams = check.transDownloadParams(checkResult);
                    // Carries the installed version code and name alongside the target version
                    // taken from the check result.
                    downloadParams.setCurVerCode(info.getVersionCode());
                    downloadParams.setCurVerName(info.getVersionName());
                    check.downloadAndInstallWeCode(downloadParams)
                            .thenAccept(wmInfo -> {
                                WmLog.i(TAG, "update WeCode success");
                                WmCore.event().send(new WmPkgEvent(WmPkgLoadState.updateReady()));
                            }).exceptionally(e -> {
                        WmLog.e(TAG, "update WeCode failed" + e.getMessage());
                        WmCore.event().send(new WmPkgEvent(WmPkgLoadState.updateFailed()));
                        return null;
                    });
                    break;
                default:
                    break;
            }
        }).exceptionally(e -> {
            WmLog.e(TAG, "updateWmApp failed, msg:" + e.getMessage());
            return null;
        });
        // Runs right after the check is started, not after it finishes, so the caller gets the
        // local app without waiting.
        future.complete(info);
        return future;
    }
}
