/*
 * Resolves file locations for installed bundles and loads the script description bundled in the
 * application's assets. The install directory sits under the bundle's sandbox files directory and
 * is named from bundle name, version and patch version. The asset loader parses a JSON file into
 * WmCommonJsInfo and records the asset path on it. Read and parse failures are logged and become
 * an empty Optional.
 */
package com.huawei.it.wmpackage.utils;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.utils.WmJsonUtil;
import com.huawei.it.wmpackage.model.beans.WmCommonJsInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

/**
 * WmPackageUtil
 */
public class WmPackageUtil {
    private static final String TAG = "wema:core:WmPackageUtil";

    /**
     * 获取插件临时下载目录
     */
    public static File getDownloadFolder() {
        return null;
    }

    /**
     * 获取插件临时运行目录
     */
    public static File getRuntimeFolder() {
        return null;
    }

    /**
     * 获取插件安装父目录
     *
     * @param bundleName   bundleName
     * @param version      versionCode
     * @param patchVersion 补丁版本
     */
    public static File getWmAppInstallParentFile(String bundleName, int version, String patchVersion) {
        File parentFile = WmPathManager.getBundleSandboxFilesDir(bundleName);
        // Parts are joined with hyphens, e.g. bundle demo, version 3, patch p1 gives demo-3-p1; a
        // null patchVersion appears as the text null.
        return new File(parentFile, bundleName + "-" + version + "-" + patchVersion);
    }

    /**
     * 读取assets中wm离线化js文件的json配置
     */
    public static Optional<WmCommonJsInfo> getBuiltInWmJs() {
        // Relative to the assets root, not the filesystem, so it is opened through the
        // AssetManager below.
        String filePath = "wm" + File.separator + "plugin.json";
        try (InputStream inputStream = WmCore.getApplicationContext().getAssets().open(filePath);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            Optional<WmCommonJsInfo> optional = WmJsonUtil.fromJson(inputStreamReader, WmCommonJsInfo.class);
            return optional
                    .map(wmCommonJsInfo -> {
                        // The path stored as install path is this asset-relative path, not a file
                        // on disk.
                        wmCommonJsInfo.setInstallPath(filePath);
                        return Optional.of(wmCommonJsInfo);
                    })
                    .orElseGet(Optional::empty);
        } catch (IOException | JsonIOException | JsonSyntaxException e) {
            WmLog.e(TAG, "Failed to read or parse JSON from assets" + filePath);
            return Optional.empty();
        }
    }
}
