/*
 * Checks one app's version before handing it back, so the returned future may wait for a dialog
 * choice and a full download. The check result decides the path. Not available fails, and no
 * update returns the local app. A forced upgrade installs at once. An optional upgrade asks the
 * user through a dialog when an Activity is given and otherwise installs at once. A successful
 * install yields the result of downloadAndInstallWeCode, and failures reach the caller as
 * exceptional completion.
 */
package com.huawei.it.wmpackage.manager;

import static com.huawei.it.wmpackage.constant.WmPackageConstant.CHECK_RESULT_FORCE_UPGRADE;
import static com.huawei.it.wmpackage.constant.WmPackageConstant.CHECK_RESULT_NOT_AVAILABLE;
import static com.huawei.it.wmpackage.constant.WmPackageConstant.CHECK_RESULT_NO_NEED_UPDATE;
import static com.huawei.it.wmpackage.constant.WmPackageConstant.CHECK_RESULT_UPGRADE;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.StringRes;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmCheckResult;
import com.huawei.it.wmcore.beans.WmCheckUpdateRequest;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.utils.WmThreadUtil;
import com.huawei.it.wmpackage.R;
import com.huawei.it.wmpackage.constant.WmPackageConstant;
import com.huawei.it.wmpackage.constant.WmPkgError;
import com.huawei.it.wmpackage.model.beans.WmInfoDownloadRequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Checks for updates before returning the app
 *
 */
public class WmPkgUpdateFirstStrategy implements IWmPkgUpdateStrategy {

    private static final String TAG = WmPackageConstant.LOG_TAG + "WmPkgUpdateFirstStrategy";

    private final WmPkgVersionManager check;

    public WmPkgUpdateFirstStrategy() {
        this.check = new WmPkgVersionManager();
    }

    @Override
    public CompletableFuture<WmAppInfo> updateWmApp(Activity activity, WmAppInfo info) {
        List<WmCheckUpdateRequest> params = new ArrayList<>();
        params.add(new WmCheckUpdateRequest(info.getAppId(), info.getVersionCode()));
        // thenCompose chains the result-handling future so the caller waits for it. A failed
        // check, or an empty result list where get(0) throws, completes the returned future
        // exceptionally.
        return check.checkAppUpgrade(params).thenCompose((checkResults) ->
                processCheckResult(activity, info, checkResults.get(0)) );
    }

    private CompletableFuture<WmAppInfo> processCheckResult(Activity activity, WmAppInfo info,
                                                            WmCheckResult checkResult) {
        CompletableFuture<WmAppInfo> future = new CompletableFuture<>();
        // A switch on a String calls hashCode on it, so a null status throws here and, inside
        // thenCompose, fails the returned future.
        switch (checkResult.getStatus()) {
            case CHECK_RESULT_NOT_AVAILABLE:
                WmLog.e(TAG, "weCode is not available");
                future.completeExceptionally(WmError.create(WmPkgError.WE_CODE_NOT_AVAILABLE,
                        "weCode is not available"));
                break;
            case CHECK_RESULT_NO_NEED_UPDATE:
                WmLog.i(TAG, "weCode no need update");
                future.complete(info);
                break;
            // An optional upgrade leaves the choice to the user when a dialog can be shown; the
            // break below is reached only in that case.
            case CHECK_RESULT_UPGRADE:
                if (activity != null) {
                    showDialog(checkResult, activity, info).thenAccept(future::complete)
                            .exceptionally(e -> {
                                future.completeExceptionally(e);
                                return null;
                            });
                    break;
                }
                // without an activity no dialog can be shown, so update directly
            case CHECK_RESULT_FORCE_UPGRADE:
                // Results are copied into the local future rather than returned, since all
                // branches share one return point.
                update(checkResult, info).thenAccept(future::complete)
                        .exceptionally(e -> {
                            future.completeExceptionally(e);
                            return null;
                        });
                break;
            default:
                // Any status other than the four check-result constants fails with INTERNAL_ERROR.
                future.completeExceptionally(WmError.create(WmPkgError.INTERNAL_ERROR,
                        "check res status is incorrect"));
        }
        return future;
    }

    private CompletableFuture<WmAppInfo> showDialog(WmCheckResult checkResult, Activity activity,
                                                    WmAppInfo info) {
        CompletableFuture<WmAppInfo> future = new CompletableFuture<>();
        // The dialog is built and shown on the UI thread. The returned future completes only from
        // one of the two button handlers or when the dialog is cancelled.
        WmThreadUtil.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getString(R.string.wm_need_upgrade_dialog_title));
            builder.setMessage(getString(R.string.wm_need_upgrade_dialog_message));

            // Confirm starts the install and dismisses the dialog right away. The future completes
            // later, with the installed app or the install error.
            builder.setPositiveButton(R.string.wm_need_upgrade_dialog_confirm, (dialog, which) -> {
                update(checkResult, info).thenAccept(future::complete).exceptionally(e -> {
                    future.completeExceptionally(e);
                    return null;
                });
                dialog.dismiss();
            });
            // Declining keeps the currently installed app, so the caller continues with the
            // current version.
            builder.setNegativeButton(R.string.wm_need_upgrade_dialog_cancel, (dialog, which) -> {
                future.complete(info);
                dialog.dismiss();
            });
            // Back key or touch outside returns the currently installed app, as cancel does.
            builder.setOnCancelListener(dialog -> future.complete(info));
            builder.create().show();
        });
        return future;
    }

    /**
     * Uses the application context rather than the Activity to resolve the dialog texts.
     */
    private String getString(@StringRes int resId) {
        return WmCore.getApplicationContext().getString(resId);
    }

    /**
     * Builds download parameters from the check result and adds the current version code and name
     * before downloading and installing. Both strategies prepare the parameters this same way.
     */
    private CompletableFuture<WmAppInfo> update(WmCheckResult checkResult, WmAppInfo info) {
        WmInfoDownloadRequestParams downloadParams = check.transDownloadParams(checkResult);
        downloadParams.setCurVerCode(info.getVersionCode());
        downloadParams.setCurVerName(info.getVersionName());
        return check.downloadAndInstallWeCode(downloadParams);
    }
}
