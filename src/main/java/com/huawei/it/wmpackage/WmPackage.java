package com.huawei.it.wmpackage;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppDescInfo;
import com.huawei.it.wmcore.beans.WmPluginJsonInfo;
import com.huawei.it.wmcore.beans.WmPluginJsonOptions;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.wecode.IWmPackage;
import com.huawei.it.wmcore.modules.wecode.WmAppVersionVerificationRule;
import com.huawei.it.wmpackage.config.WmPkgProperty;
import com.huawei.it.wmpackage.constant.WmPackageConstant;
import com.huawei.it.wmpackage.model.db.WmPkgDbManager;
import com.huawei.it.wmpackage.modules.WmPackageImpl;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Provide capability of checking wm app update, pre download wm app
 *
 */
public class WmPackage {

    /**
     * Prefixed tag, e.g. "wema:package:WmPackage".
     */
    private static final String TAG = WmPackageConstant.LOG_TAG + "WmPackage";

    /**
     * Configure the module alias name.
     *
     * @param aliasName Wm module aliasName
     */
    public static void setAppAliasName(String aliasName) {
        WmPkgProperty.setAppAliasName(aliasName);
    }

    /**
     * get some WmPlugin details
     */
    public static WmAppDescInfo getWmAppInfo(String appId) {
        // Uses the local database, never the network.
        return getWmAppInfo(appId, false);
    }

    /**
     * get some WmPlugin details
     */
    public static WmAppDescInfo getWmAppInfo(String appId, boolean onlyNet) {
        // With onlyNet true the info comes from the network; otherwise it is read from the local
        // database.
        return onlyNet ? WmCore.pkg().getWmAppInfoFromNet(appId) : WmCore.pkg().getWmAppInfoFromDb(appId);
    }

    /**
     * get all WmPlugin details
     */
    public static List<WmAppDescInfo> getWmAppList() {
        // An absent result becomes an empty list, so callers never get null here.
        return WmPkgDbManager.getInstance().getAllWmList().orElse(Collections.emptyList());
    }

    /**
     * get used WmPlugin details
     */
    public static List<WmAppDescInfo> getUsedWmAppList() {
        return WmCore.pkg().getUsedWmAppList();
    }

    /**
     * Check whether the given plug-ins need to be updated.
     *
     * @param queryApps app ids to check
     */
    public static void batchCheckUpgrade(List<String> queryApps) {
        WmCore.pkg().batchUpdate(queryApps);
    }

    /**
     * pre download
     *
     * @param appId app id to download
     */
    public static void preDownload(String appId) {
        WmCore.pkg().preDownload(appId);
    }

    /**
     * Get the plugin json info of a plug-in
     *
     * @param packageOptions options
     * @return detail
     */
    public static WmPluginJsonInfo getWmPluginJson(WmPluginJsonOptions packageOptions) {
        return WmCore.pkg().getWmPluginJson(packageOptions);
    }

    /**
     * check commonJs from net if update
     *
     * @return file
     */
    public static CompletableFuture<File> checkCommonJsVersion() {
        return WmCore.pkg().checkCommonJsVersion();
    }

    /**
     * set wm version verification
     */
    public static void setWmAppVersionVerificationRule(WmAppVersionVerificationRule rule) {
        WmCore.pkg().setWmAppVersionVerificationRule(rule);
    }

    /**
     * alias name
     *
     * @return aliasName
     */
    public static String getAliasName() {
        return WmPkgProperty.getAppAliasName();
    }

    /**
     * init package
     */
    public static void init() {
        // The common JS check and built-in update run only when registration reports success.
        if (WmModuleLoader.getInstance().registerModule(IWmPackage.class, WmPackageImpl.class)) {
            // The version check is asynchronous and init does not wait for it. A failure is only
            // logged, so init never throws from it.
            checkCommonJsVersion().thenAccept(file -> WmLog.d(TAG, "checkCommonJsVersion success"))
                    .exceptionally(e -> {
                        WmLog.e(TAG, "checkCommonJsVersion failed" + e.getMessage());
                        return null;
                    });
            // Runs straight after starting the network check, not after it finishes.
            WmPkgDbManager.getInstance().updateBuiltInCommonJs();
        }
    }
}
