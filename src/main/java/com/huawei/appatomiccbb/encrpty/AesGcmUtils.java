/*
 * Decrypts an encrypted configuration string asynchronously and hands the plaintext to a callback
 * as a char array. decrypt checks its arguments. Properties are then read from
 * cbbConfig.properties on the calling thread, cbb_global_conf.json is loaded on the application's
 * thread pool, and the key work is posted to the application handler. There a root key is exported
 * from a resource string, a JSON field and decoded property data; the work key is decrypted with
 * it, and the input is decrypted with the work key. If the JSON cannot be read or lacks
 * base64Icon, only a log line is written and the callback is not called.
 */
package com.huawei.appatomiccbb.encrpty;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.PropertityUtils;
import com.huawei.appatomiccbb.utils.file.FileReadUtils;
import com.huawei.secure.android.common.encrypt.aes.AesGcm;
import com.huawei.secure.android.common.encrypt.utils.BaseKeyUtil;
import com.huawei.secure.android.common.encrypt.utils.WorkKeyCryptUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cbb AESGcm加密
 */
public final class AesGcmUtils {

    private static void decryptConfigAsync(final ConfigDataCallBack<char[]> configDataCallBack,
                                           final String decryptStr) {

        // The properties are read before the hop to the thread pool, and the lambdas capture them.
        final Properties prop = PropertityUtils.init(BaseApplication.getInstance(),
                "config", "cbbConfig.properties");

        // The asset file is read on a pool thread instead of the caller's thread.
        BaseApplication.getInstance().getThreadPool().execute(() -> {
            final JSONObject jsonObject = getBestConfig();
            decryptWithGlobalConfig(prop, decryptStr, jsonObject, configDataCallBack);
        });
    }

    private static void decryptWithGlobalConfig(final Properties prop, final String decryptStr,
                                                final JSONObject jsonObject,
                                                final ConfigDataCallBack<char[]>
                                                        configDataCallBack) {
        // A missing or unparsable config ends here with a log line and no callback.
        if (EmptyUtils.isEmpty(jsonObject)) {
            SysLogger.get().info("Gcm jsonObject is null");
            return;
        }

        // The key derivation and decryption run on whatever thread the application handler serves.
        BaseApplication.getInstance().getHandler().post(() -> {
            try {
                String imgStr = prop.getProperty(
                        "CBB_IMAGE_STR_BESA64_ID", "");
                String base64 = prop.getProperty(
                        "CBB_BASE64_IMAGE_ID", "");
                // The root key is built from the resource string, the base64Icon field of the
                // JSON, a fixed hex string and the decoded CBB_IMAGE_STR_BESA64_ID property.
                byte[] rootKey = BaseKeyUtil.exportRootKey(
                        BaseApplication.getInstance()
                                .getString(R.string.cbb_resource_string_id),
                        jsonObject.getString("base64Icon"),
                        "1d17a21beb2f23137f6b38d5eab3619c",
                        Base64.getDecoder().decode(imgStr), true);
                SysLogger.get().info("Gcm cbbBuildId");
                //工作密钥解密
                String decryptWork = WorkKeyCryptUtil
                        .decryptWorkKeyGcm(base64, rootKey);
                //GCM解密
                String decryptContent = AesGcm.decrypt(decryptStr, decryptWork);
                char[] decrypt = decryptContent.toCharArray();
                // The root key bytes are overwritten once they are no longer needed; the work key
                // and the content remain in Strings.
                Arrays.fill(rootKey, (byte) 0);
                SysLogger.get().info("Gcm workId");
                // An empty result goes to onDataError, whose default implementation logs an error.
                if (!EmptyUtils.isEmpty(decrypt)) {
                    configDataCallBack.onSuccessData(decrypt);
                } else {
                    configDataCallBack.onDataError();
                }
            } catch (JSONException e) {
                SysLogger.get().info("Gcm JSONException");
            }
        });
    }

    private static JSONObject getBestConfig() {
        JSONObject jsonObject;
        // Try-with-resources closes the asset stream whether reading succeeds or fails.
        try (InputStream inputStream =
                     BaseApplication.getInstance().getAssets().open("cbb_global_conf.json")) {
            String result = FileReadUtils.readFile(inputStream);
            jsonObject = new JSONObject(result);
        } catch (IOException | JSONException e) {
            // null tells decryptWithGlobalConfig to stop without calling the callback.
            jsonObject = null;
            SysLogger.get().error("getBestConfig  JSONException");
        }
        return jsonObject;
    }

    /**
     * 异步解密
     *
     * @param configDataCallBack 回调接口
     * @param decryptStr         密文
     */
    public static void decrypt(final ConfigDataCallBack<char[]> configDataCallBack, final String decryptStr) {
        // A null callback or empty text is only logged, and nothing is scheduled.
        if (configDataCallBack != null && !EmptyUtils.isEmpty(decryptStr)) {
            decryptConfigAsync(configDataCallBack, decryptStr);
        } else {
            SysLogger.get().info("configDataCallBack or decryptStr is null");
        }
    }
}
