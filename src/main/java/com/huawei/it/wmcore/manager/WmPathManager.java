/*
 * Builds the directory layout listed above from the Android files and cache directories, a wmtemp
 * folder under cache, and a per-user segment, and checks whether a path lies inside an app's
 * runtime sandbox. Paths under the wm roots are recomputed on every call from WmCore's context and
 * current user, so they follow a change of login. Per-app getters return null for an empty appId.
 * parseAsFullPath maps relative names into the runtime files sandbox.
 */
package com.huawei.it.wmcore.manager;

import android.text.TextUtils;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.utils.WmFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 路径管理器，目录包括如下：
 * files root:    {filesDir}/user/{userKey}/hh/wm
 * cache root:    {cacheDir}/user/{userKey}/hh/wm
 * temp root:     {cacheDir}/wmtemp/user/{userKey}/hh/wm
 * bundle:        {root}/bundle/{appId}
 * common js:     {root}/common_js
 * download:      {root}/download
 * Runtime sandbox:
 *      files：{files root}/runtime/{appId}
 *      cache：{cache root}/runtime/{appId}
 *      temp：{temp root}/runtime/{appId}
 * sp cache:      {files root}/sp_cache/{appId}
 */
public class WmPathManager {

    private static final String COMMON_JS = "common_js";
    private static final String TAG = "wema:core:WmPathManager";
    /**
     * Exceeding this length only triggers a warning in getUserDir; the key is still used in full.
     */
    private static final int USER_ID_MAX_LEN = 128;

    private static final String BUNDLE = "bundle";
    private static final String DOWNLOAD = "download";
    private static final String GUEST_DIR = "guest";
    private static final String RUNTIME = "runtime";
    private static final String SP_CACHE = "sp_cache";

    public static boolean isRuntimeSandbox(String appId, File pathToCheck) {
        return isRuntimeSandbox(appId, pathToCheck, false);
    }

    public static boolean isRuntimeSandboxOrPublic(String appId, File pathToCheck) {
        return isRuntimeSandboxOrPublic(appId, pathToCheck, false);
    }

    /**
     * 校验是否是runtime的files、cache或temp目录
     *
     * @param pathToCheck 待验证的目录
     * @param verifyTemp  为true时，runtime的temp目录也视为合法
     * @return true：合法，false：非法
     */
    public static boolean isRuntimeSandbox(String appId, File pathToCheck, boolean verifyTemp) {
        if (TextUtils.isEmpty(appId) || pathToCheck == null) {
            return false;
        }
        // Both sides are canonicalized and then compared exactly, so letter case is significant.
        String path = WmFileUtil.getCanonicalPath(pathToCheck);

        String appFilesDir = WmFileUtil.getCanonicalPath(getRuntimeSandboxFilesDir(appId));
        // Appending "/" stops sibling names from matching: for appId "a1", a path ending in
        // runtime/a10/x does not start with runtime/a1/ and is rejected.
        if (TextUtils.equals(path, appFilesDir) || path.startsWith(appFilesDir + "/")) {
            return true;
        }

        String appCacheDir = WmFileUtil.getCanonicalPath(getRuntimeSandboxCacheDir(appId));
        if (TextUtils.equals(path, appCacheDir) || path.startsWith(appCacheDir + "/")) {
            return true;
        }

        // Temp is checked last and only on request, so the two-argument overload accepts files and
        // cache but never temp.
        if (verifyTemp) {
            String tempDir = WmFileUtil.getCanonicalPath(getRuntimeSandboxTempDir(appId));
            return TextUtils.equals(path, tempDir) || path.startsWith(tempDir + "/");
        }

        return false;
    }

    public static boolean isRuntimeSandboxOrPublic(String appId, File pathToCheck, boolean verifyTemp) {
        // The public-path test runs first and short-circuits, so a public path passes even when
        // appId is empty.
        return WmFileUtil.isPublicPath(pathToCheck) || isRuntimeSandbox(appId, pathToCheck, verifyTemp);
    }

    private static File getBundleCacheDir() {
        return new File(getWmRootCacheDir(), BUNDLE);
    }

    private static File getBundleFilesDir() {
        return new File(getWmRootFilesDir(), BUNDLE);
    }

    /**
     * Bundle directories have files, cache and temp variants, built the same way as the runtime
     * ones.
     */
    public static File getBundleSandboxCacheDir(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            return new File(getBundleCacheDir(), appId);
        }
        return null;
    }

    public static File getBundleSandboxFilesDir(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            return new File(getBundleFilesDir(), appId);
        }
        return null;
    }

    public static File getBundleSandboxTempDir(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            return new File(getBundleTempDir(), appId);
        }
        return null;
    }

    private static File getBundleTempDir() {
        return new File(getWmRootTempDir(), BUNDLE);
    }

    private static File getCacheDir() {
        return WmCore.getApplicationContext().getCacheDir();
    }


    public static File getCommonJsCacheDir() {
        return new File(getWmRootCacheDir(), COMMON_JS);
    }

    public static File getCommonJsFilesDir() {
        return new File(getWmRootFilesDir(), COMMON_JS);
    }

    public static File getCommonJsTempDir() {
        return new File(getWmRootTempDir(), COMMON_JS);
    }

    public static File getDownloadCacheDir() {
        return new File(getWmRootCacheDir(), DOWNLOAD);
    }

    public static File getDownloadFilesDir() {
        return new File(getWmRootFilesDir(), DOWNLOAD);
    }

    public static File getDownloadTempDir() {
        return new File(getWmRootTempDir(), DOWNLOAD);
    }

    private static File getFilesDir() {
        return WmCore.getApplicationContext().getFilesDir();
    }

    private static File getRuntimeCacheDir() {
        return new File(getWmRootCacheDir(), RUNTIME);
    }

    private static File getRuntimeFilesDir() {
        return new File(getWmRootFilesDir(), RUNTIME);
    }

    /**
     * @param appId app-id
     * @return app沙盒下的cache目录
     */
    public static File getRuntimeSandboxCacheDir(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            return new File(getRuntimeCacheDir(), appId);
        }
        return null;
    }

    /**
     * @param appId app-id
     * @return app沙盒下的files目录
     */
    public static File getRuntimeSandboxFilesDir(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            return new File(getRuntimeFilesDir(), appId);
        }
        return null;
    }

    /**
     * @param appId app-id
     * @return app沙盒下的temp目录
     */
    public static File getRuntimeSandboxTempDir(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            return new File(getRuntimeTempDir(), appId);
        }
        return null;
    }

    private static File getRuntimeTempDir() {
        return new File(getWmRootTempDir(), RUNTIME);
    }

    private static File getSpCacheFilesDir() {
        return new File(getWmRootFilesDir(), SP_CACHE);
    }

    public static File getSpCacheSandboxFilesDir(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            return new File(getSpCacheFilesDir(), appId);
        }
        return null;
    }

    /**
     * 获取临时文件存放路径
     * @return cache/wmtemp
     */
    private static File getTempDir() {
        // Temp lives under the cache directory, so the temp root becomes
        // {cacheDir}/wmtemp/user/{userKey}/hh/wm.
        return new File(WmCore.getApplicationContext().getCacheDir(), "wmtemp");
    }

    /**
     * 获取用户路径
     *
     * @return 如果未登录则为guest，否则为对应用户的id或userName
     */
    public static String getUserDir() {
        // Order of preference is WmCore's userId, then userName, then the fixed guest folder when
        // both are empty.
        String userId = WmCore.getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = WmCore.getUserName();
        }
        if (TextUtils.isEmpty(userId)) {
            return GUEST_DIR;
        } else {
            // Only a log entry; the long key is returned unchanged and becomes a path segment.
            if (userId.length() > USER_ID_MAX_LEN) {
                WmLog.w(TAG, "userKey too long " + userId.length());
            }
            return userId;
        }
    }

    /**
     *
     * @return cache/user/{userKey}/hh/wm
     */
    private static File getWmRootCacheDir() {
        // Locale.ROOT keeps the formatted segment independent of the device locale.
        return new File(getCacheDir(), String.format(Locale.ROOT, "user/%s/hh/wm", getUserDir()));
    }

    /**
     *
     * @return files/user/{userKey}/hh/wm
     */
    private static File getWmRootFilesDir() {
        return new File(getFilesDir(), String.format(Locale.ROOT, "user/%s/hh/wm", getUserDir()));
    }

    private static File getWmRootTempDir() {
        return new File(getTempDir(), String.format(Locale.ROOT, "user/%s/hh/wm", getUserDir()));
    }

    /**
     * 将buff转换为path
     *
     * @param buff 可能是全路径，也可能是文件目录
     * @return 全路径时直接返回，否则为app沙盒files目录下的buff
     */
    public static File parseAsFullPath(String appId, String buff) throws IOException {
        // An empty buff maps to the app's runtime files directory itself, which is null when appId
        // is empty too.
        if (TextUtils.isEmpty(buff)) {
            return getRuntimeSandboxFilesDir(appId);
        }
        File file = new File(buff);
        // 路径无法解析时抛出IOException
        file.getCanonicalPath();
        if (WmFileUtil.isFullPath(file)) {
            return file;
        }
        return new File(getRuntimeSandboxFilesDir(appId), buff);
    }

}
