/*
 * Static helpers that build app-private paths from the platform's files, cache and external-files
 * directories, and read the installed version name. Each helper logs and returns an empty string
 * when its checked exception occurs.
 */
package com.huawei.appatomiccbb.appbase.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * Description:提供获取APP版本、指定路径管理
 *
 */

public final class SystemManager {

    // app正式签名
    public static final String APP_ORIGIN_FINGER = "14BCF08D8E427283C0EF1FAFE4E287CB61B7BE3BFB2ABEE2D7E7C69867BED2BD";

    // 获取指定APP的根目录下路径
    public static String getAppRootPath(Application application, String path) {
        String rootPath = "";
        try {
            // Example: path "db" gives the canonical files directory plus a separator and "db";
            // the directory itself is not created here.
            rootPath = application.getFilesDir().getCanonicalPath() + File.separator + path;
        } catch (IOException e) {
            SysLogger.get().error("getAppRootPath.error");
        }
        return rootPath;
    }

    /**
     * 获取已指定路径的root路径
     * @param context 上下文
     * @param type 目录类型
     * @return root 指定路径
     */
    public static String getExternalAppRootPath(Context context, String type) {
        String rootPath = "";
        try {
            File fileDir = context.getExternalFilesDir(type);
            // A null external directory, returned when shared storage is unavailable, throws
            // NullPointerException out of this method because only IOException is caught.
            Objects.requireNonNull(fileDir);
            rootPath = fileDir.getCanonicalPath();
            // This fallback is used only when the canonical path is empty: it is the external
            // storage root plus type.
            if (TextUtils.isEmpty(rootPath)) {
                rootPath = Environment.getExternalStorageDirectory().getCanonicalPath()
                        + File.separator + type;
            }
        } catch (IOException e) {
            SysLogger.get().error("getAppRootPath is IOException");
            rootPath = "";
        }
        return rootPath;
    }

    // 获取日志目录
    public static String getAppLogsPath(Application application) {
        String rootPath = "";
        try {
            // Resolves to the cache directory plus "logs"; BaseApplication appends its log file
            // name to this.
            rootPath = application.getCacheDir().getCanonicalPath() + File.separator + "logs";
        } catch (IOException e) {
            SysLogger.get().error("getAppLogsPath.error");
        }
        return rootPath;
    }

    // 获取该APP版本号
    public static String getAppVersion(Application application) {
        String version = "";
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // Flag 0 requests no extra package details; only versionName is read.
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SysLogger.get().error("getAppVersion is Exception");
        }
        return version;
    }
}
