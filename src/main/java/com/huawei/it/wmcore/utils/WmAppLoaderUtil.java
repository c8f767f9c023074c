/*
 * Reads a mini-app's plugin.json manifest from a directory, either inside the APK assets or on the
 * file system, and turns it into WmAppInfo. loadAppInfo opens the stream through
 * getFileInputStream and parses it with WmJsonUtil. It rejects manifests whose appId is empty or
 * only whitespace, and records the directory as the code folder. An empty path, an I/O or JSON
 * syntax error, or a blank appId is logged and yields Optional.empty().
 */
package com.huawei.it.wmcore.utils;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.log.WmLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

/**
 * 微应用加载工具类（静态方法）
 */
public class WmAppLoaderUtil {

    private static final String TAG = "wema:core:WmAppLoaderUtil";
    private static final String MANIFEST_FILE_NAME = "plugin.json";

    /**
     * 加载指定路径下的微应用的基本信息
     *
     * @param wmDir 微应用路径
     * @return Optional<WmAppInfo> 微应用信息
     */
    public static Optional<WmAppInfo> loadAppInfo(String wmDir) {
        try {
            if (TextUtils.isEmpty(wmDir)) {
                WmLog.e(TAG, "wmDir is empty");
                return Optional.empty();
            }
            try (InputStream is = getFileInputStream(wmDir);
                 InputStreamReader bufferedReader = new InputStreamReader(is, StandardCharsets.UTF_8)) {
                // Parsing and validation run inside the try-with-resources, before the stream and
                // reader are closed.
                return WmJsonUtil.fromJson(bufferedReader, WmAppInfo.class).flatMap(wmAppInfo -> {
                    String appId = wmAppInfo.getAppId();
                    if (TextUtils.isEmpty(appId)) {
                        WmLog.e(TAG, "appId is null or empty");
                        return Optional.empty();
                    }
                    // The trimmed value only feeds the check below; wmAppInfo keeps its untrimmed
                    // appId, so " app1 " passes and is stored with its spaces.
                    appId = appId.trim();
                    if (TextUtils.isEmpty(appId)) {
                        WmLog.e(TAG, "appId is empty after trimming");
                        return Optional.empty();
                    }
                    // The wmDir passed in, including any asset prefix, is saved as the code
                    // folder.
                    wmAppInfo.setCodeFolder(wmDir);
                    return Optional.of(wmAppInfo);
                });
            }
        } catch (IOException | JsonSyntaxException e) {
            WmLog.e(TAG, "loadAppInfo Exception " + e.getMessage());
        }
        return Optional.empty();
    }

    /**
     * 获取微应用的固有配置文件InputStream（支持assets目录和UserStorage目录）
     *
     * @param wmDir 路径
     * @return InputStream
     * @throws IOException IOException
     */
    private static InputStream getFileInputStream(String wmDir) throws IOException {
        if (wmDir.startsWith("file:///android_asset/")) {
            // 去掉"file:///android_asset/"前缀（22个字符）
            String fileName = wmDir.substring(22) + "/" + MANIFEST_FILE_NAME;
            return WmCore.getApplicationContext().getAssets().open(fileName);
        }
        File file = new File(wmDir, MANIFEST_FILE_NAME);
        return new FileInputStream(file);
    }
}
