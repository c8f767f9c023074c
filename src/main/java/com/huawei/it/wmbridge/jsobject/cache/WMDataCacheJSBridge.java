/*
 * Keeps page key-value data per wmId, with every stored value run through WmAegisAesGcm.encrypt.
 * Values under 1000 characters go straight into a shared-preferences store named for the user and
 * wmId. Longer values are written to a randomly named file in the wmId's cache directory, and the
 * store holds only the encrypted file path. Reads, removals and overwrites decrypt the stored
 * entry and use isSpCacheFile to tell a file pointer from an inline value, so the file is read or
 * deleted along with its key.
 */
package com.huawei.it.wmbridge.jsobject.cache;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.constant.WmBridgeError;
import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.utils.WmAegisAesGcm;
import com.huawei.it.wmcore.utils.WmFileUtil;
import com.huawei.it.wmcore.utils.WmSharedPreferences;

import java.io.File;
import java.util.UUID;

/**
 * 数据缓存接口
 * setStorage：设置本地缓存
 * getStorage：获取本地缓存数据
 * removeStorage：清除本地缓存数据
 * clearStorage：清除本地所有数据
 */
public class WMDataCacheJSBridge extends WmBridgeBase {

    private static final String TAG = "wema:bridge:WMDataCacheJSBridge";

    /**
     * The limit applies to the plaintext length, not the encrypted length: a 999-character value
     * stays inline, and a 1000-character value goes to a cache file.
     */
    private static final int MAX_SP_LENGTH = 1000;

    public WMDataCacheJSBridge(WmBridgeManager wmBridgeManager) {
        super(wmBridgeManager);
    }

    @JavascriptInterface
    public void clearStorage(String jsbArgs, IWmBridgeCallback bridgeCallback) {
        String spName = getSpName();
        // With no wmId there is neither a store nor a cache directory, so the call fails before
        // deleting anything. Otherwise the whole cache directory is deleted at once, which removes
        // every spilled file without reading each key.
        if (TextUtils.isEmpty(spName)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                    "clearStorage failed, wmId is null."));
            return;
        }
        // 1.清除缓存文件
        WmFileUtil.deleteFileRecursively(new File(getSpCacheDir()));
        // 2.清除SP的数据
        WmSharedPreferences.clear(spName);
        bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void getStorage(String jsbArgs, IWmBridgeCallback bridgeCallback) {
        WMDataCache.GetStorageOption option = WMBase.parseJsbOption(jsbArgs,
                WMDataCache.GetStorageParam.class);
        String spName = getSpName();
        // The key is checked before the wmId, so a call missing both reports the parameter error.
        if (TextUtils.isEmpty(option.key)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                    "getStorage failed, miss param."));
            return;
        }
        if (TextUtils.isEmpty(spName)) {
            bridgeCallback.onFailure(WmError.create(
                    WmBridgeError.INTERNAL_ERROR, "getStorage failed, wmId is null."));
            return;
        }

        WMDataCache.GetStorageResult result = new WMDataCache.GetStorageResult();
        // An absent key reads as the empty default before decryption and is not an error. A
        // spilled value decrypts to a canonical file path.
        String tempStr = WmAegisAesGcm.decrypt(WmSharedPreferences.getString(spName, option.key, ""));
        // If the decrypted text names a regular file inside this wmId's cache directory, the real
        // value is that file's contents, decrypted again.
        if (isSpCacheFile(tempStr)) {
            result.data = WmAegisAesGcm.decrypt(WmFileUtil.readText(new File(tempStr)));
            bridgeCallback.onSuccess(result);
            return;
        }

        result.data = tempStr;
        bridgeCallback.onSuccess(result);
    }

    @JavascriptInterface
    public void removeStorage(String jsbArgs, IWmBridgeCallback bridgeCallback) {
        WMDataCache.RemoveStorageOption option = WMBase.parseJsbOption(jsbArgs,
                WMDataCache.RemoveStorageParam.class);
        String spName = getSpName();
        if (TextUtils.isEmpty(option.key)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                    "removeStorage failed, miss param."));
            return;
        }
        if (TextUtils.isEmpty(spName)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                    "removeStorage failed, wmId is null."));
            return;
        }
        // Unlike getStorage, removing a key that was never set fails.
        if (!WmSharedPreferences.contains(spName, option.key)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                    "removeStorage failed, key is not exist."));
            return;
        }
        // 如果存的是文件，要删除文件
        String tempStr = WmAegisAesGcm.decrypt(WmSharedPreferences.getString(spName, option.key, ""));
        // A spilled value's file must be deleted here, because removing only the preference entry
        // would leave the file in the cache directory.
        if (isSpCacheFile(tempStr)) {
            WmFileUtil.deleteFileRecursively(new File(tempStr));
        }
        WmSharedPreferences.remove(spName, option.key);
        bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    @JavascriptInterface
    public void setStorage(String jsbArgs, IWmBridgeCallback bridgeCallback) {
        WMDataCache.SetStorageOption option = WMBase.parseJsbOption(jsbArgs,
                WMDataCache.SetStorageParam.class);
        String spName = getSpName();
        if (TextUtils.isEmpty(option.key)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                    "setStorage failed, miss param."));
            return;
        }

        if (TextUtils.isEmpty(spName)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                    "setStorage failed, wmId is null."));
            return;
        }

        // 如果存的是文件，要删除文件
        if (WmSharedPreferences.contains(spName, option.key)) {
            // The old file is deleted before the overwrite, because the new entry replaces the
            // only record of its path. For example, replacing a 5000-character value with a short
            // one would otherwise leave the old file behind.
            String tempStr = WmAegisAesGcm.decrypt(WmSharedPreferences.getString(spName, option.key, ""));
            if (isSpCacheFile(tempStr)) {
                WmFileUtil.deleteFileRecursively(new File(tempStr));
            }
        }

        // 数据加密
        String data = option.data != null ? option.data : "";
        // Null data is stored as the empty string. In the spill case this ciphertext becomes the
        // file content, and the path is encrypted separately for the preference entry.
        String encodeData = WmAegisAesGcm.encrypt(data);
        if (data.length() < MAX_SP_LENGTH) {
            WmSharedPreferences.put(spName, option.key, encodeData);
        } else {
            String filePath = writeSpCacheFile(encodeData);
            WmSharedPreferences.put(spName, option.key, WmAegisAesGcm.encrypt(filePath));
        }
        bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
    }

    private String getSpCacheDir() {
        return WmFileUtil.getCanonicalPath(WmPathManager.getSpCacheSandboxFilesDir(getWmId()));
    }

    /**
     * Joins the user directory and the wmId with an underscore, so user dir "U" and wmId "abc"
     * give "U_abc". It returns empty when there is no wmId, and every public method treats that as
     * an error.
     */
    private String getSpName() {
        String wmId = getWmId();
        if (TextUtils.isEmpty(wmId)) {
            return "";
        }
        return WmPathManager.getUserDir() + "_" + wmId;
    }

    private boolean isSpCacheFile(String path) {
        // The path must be non-empty and must lie under the cache directory; the trailing
        // separator keeps a sibling such as "<dir>2/x" from matching. It must also equal its own
        // canonical form, which rejects ".." segments, and it must be an existing regular file.
        return !TextUtils.isEmpty(path) && path.startsWith(getSpCacheDir() + File.separator)
                && path.equals(WmFileUtil.getCanonicalPath(new File(path))) && WmFileUtil.isFile(new File(path));
    }

    private String writeSpCacheFile(String data) {
        // The UUID name keeps spilled files from colliding. The canonical path is returned so that
        // it later passes the equality test in isSpCacheFile.
        File file = new File(getSpCacheDir(), UUID.randomUUID().toString());
        WmFileUtil.writeText(file, data);
        return WmFileUtil.getCanonicalPath(file);
    }
}
