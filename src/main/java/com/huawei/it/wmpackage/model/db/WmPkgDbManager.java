/*
 * Process-wide facade over the package database. The database is opened once, with the application
 * context from WmCore, and each public method passes through to one DAO. Queries on app details
 * add the current user id, taken from WmUserInfoManager at call time, which matches the per-user
 * key of that table. Most reads wrap the DAO result in Optional. getPluginJsonInfo returns the DAO
 * result as is.
 */
package com.huawei.it.wmpackage.model.db;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppDescInfo;
import com.huawei.it.wmcore.beans.WmAppDownloadDbRecord;
import com.huawei.it.wmcore.beans.WmPluginJsonInfo;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmUserInfoManager;
import com.huawei.it.wmpackage.model.beans.WmCommonJsInfo;
import com.huawei.it.wmpackage.utils.WmPackageUtil;

import java.io.File;
import java.util.List;
import java.util.Optional;

public class WmPkgDbManager {
    public static final String TAG = "wema:package:WmPkgDbManager";
    /**
     * Upper limit on the ids in one batch lookup; 21 or more are rejected outright.
     */
    private static final int MAX_BATCH_SIZE = 20;

    WmPkgDatabase database;

    private WmPkgDbManager() {
        // WmCore must already hold an application context when getInstance is first called,
        // because the database is opened here.
        database = WmPkgDatabase.getDatabase(WmCore.getApplicationContext());
    }

    public static WmPkgDbManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Optional<List<WmAppDescInfo>> batchGetWmDetailList(List<String> appIdList) {
        // A null list or one with more than 20 ids gives an empty Optional and an error log. An
        // empty list is passed on to the DAO unchanged.
        if (appIdList == null || appIdList.size() > MAX_BATCH_SIZE) {
            WmLog.e(TAG, "batchGetWmDetailList failed, param is invalid");
            return Optional.empty();
        }
        // The user id is read on every call, so after a user switch the same ids return that
        // user's rows.
        return Optional.ofNullable(database.getAppInfoDao().batchGetWmDetailList(appIdList, WmUserInfoManager.getInstance().getUserId()));
    }

    public void deleteCommonJsInfo(WmCommonJsInfo commonJsInfo) {
        database.getCommonInfoDao().delete(commonJsInfo);
    }

    public Optional<List<WmAppDescInfo>> getAllWmList() {
        return Optional.ofNullable(database.getAppInfoDao().getAllWmList(WmUserInfoManager.getInstance().getUserId()));
    }

    public Optional<List<WmCommonJsInfo>> getCommonJsInfo() {
        return Optional.ofNullable(database.getCommonInfoDao().getCommonJs());
    }

    /**
     * Unlike the other reads, the result is not wrapped in Optional, so callers must check it
     * themselves.
     */
    public WmPluginJsonInfo getPluginJsonInfo(String wmIdOrPath) {
        return database.getPluginJsonDao().getPluginJsonInfo(wmIdOrPath);
    }

    public Optional<WmAppDescInfo> getWmDetail(String wmId) {
        return Optional.ofNullable(database.getAppInfoDao().getWmDetail(wmId, WmUserInfoManager.getInstance().getUserId()));
    }

    /**
     * 返回表中新插入行的rowId
     */
    public long insertAppInfo(WmAppDescInfo wmAppDescInfo) {
        // The row id comes straight from the DAO insert.
        return database.getAppInfoDao().insert(wmAppDescInfo);
    }

    public long insertCommonJsInfo(WmCommonJsInfo wmCommonJsInfo) {
        return database.getCommonInfoDao().insert(wmCommonJsInfo);
    }

    public long insertDownloadRecord(WmAppDownloadDbRecord wmAppDownloadDbRecord) {
        return database.getDownloadInfoDao().insert(wmAppDownloadDbRecord);
    }

    public long insertPluginJsonRecord(WmPluginJsonInfo wmPluginJsonInfo) {
        return database.getPluginJsonDao().insert(wmPluginJsonInfo);
    }

    /**
     * When a built-in common JS record exists, the method sets its install path to wm/plugin.json,
     * using the platform separator, stores it and returns it. When none exists, it returns a fresh
     * empty WmCommonJsInfo and inserts nothing. The insert's row id is discarded.
     */
    public WmCommonJsInfo updateBuiltInCommonJs() {
        Optional<WmCommonJsInfo> builtInWmJs = WmPackageUtil.getBuiltInWmJs();
        return builtInWmJs.map(item -> {
            item.setInstallPath("wm" + File.separator + "plugin.json");
            insertCommonJsInfo(item);
            return item;
        }).orElse(new WmCommonJsInfo());
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization makes that creation happen once.
     */
    public static class SingletonHolder {
        private static final WmPkgDbManager INSTANCE = new WmPkgDbManager();

        private SingletonHolder() {

        }
    }
}
