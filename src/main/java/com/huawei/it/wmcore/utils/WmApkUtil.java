package com.huawei.it.wmcore.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.huawei.it.wmcore.log.WmLog;

import java.util.List;

/**
 * 应用程序包管理工具类
 * 安装检测，应用市场跳转等功能实现
 */
public class WmApkUtil {
    private static final String TAG = "wema:core:WmApkUtil";
    private static final int DEFAULT_PACKAGE_INFO_CODE = 0;

    /**
     * 判断应用程序包名是否安装
     *
     * @param context     context
     * @param packageName 完整包名
     * @return true为已安装，false为未安装
     */
    public static boolean isInstalled(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        boolean hasInstalled = false;
        try {
            // Flag 0 requests only basic package data. A missing package throws
            // NameNotFoundException, which goes to the catch and skips the list scan, giving
            // false.
            PackageInfo packinfo = manager.getPackageInfo(packageName,
                    DEFAULT_PACKAGE_INFO_CODE);
            if (packinfo != null) {
                hasInstalled = true;
            }
            if (hasInstalled) {
                return true;
            }
            // Reached only when the direct lookup returned null instead of throwing.
            List<PackageInfo> pinfo = manager
                    .getInstalledPackages(DEFAULT_PACKAGE_INFO_CODE);
            if (pinfo.isEmpty()) {
                return false;
            }
            for (PackageInfo info : pinfo) {
                if (packageName.equals(info.packageName)) {
                    hasInstalled = true;
                    break;
                }
            }
        } catch (RuntimeException | PackageManager.NameNotFoundException exception) {
            // Any RuntimeException, including one from a null packageName, also ends here and
            // leaves hasInstalled false.
            WmLog.d(TAG, "isInstalled RuntimeException ");
        }
        return hasInstalled;
    }

    /**
     * 跳转应用市场下载应用
     *
     * @param context     context
     * @param packageName 完整包名
     */
    public static void loadMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent loadMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(loadMarket);
        } catch (Exception e) {
            WmLog.e(TAG, "loadMarket exception " + e.getMessage());
        }
    }

}
