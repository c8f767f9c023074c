/*
 * Static accessors that keep login, endpoint and key settings in shared preferences through
 * SharedPreferencesUtils, using the BaseApplication instance as context. Account, token, token
 * type, project id, base URL and region code are stored as given. The map key, map value, STM key
 * and UEM key pass through AESEncrypt on write and read. cleanLogin and cleanToken reset these
 * entries by writing empty strings over them rather than removing them.
 */
package com.huawei.appatomiccbb.http;

import android.text.TextUtils;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.encrpty.AESEncrypt;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.sharedpreference.PhxSpUtil;
import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;

/**
 * 用户数据存取
 *
 */
public final class HttpSettingUtil {
    /**
     * 获取编码地址rdc
     *
     * @param defaultRDC 默认的地址
     * @return {@link String}
     */
    public static String getRDC(String defaultRDC) {
        // Reads the region code under "key_rdc", returning the caller's default when nothing has
        // been stored there.
        return SharedPreferencesUtils.getStringPreferences(BaseApplication.getInstance(),
            "key_rdc", defaultRDC);
    }

    /**
     * 获取地址编码
     *
     * @return {@link String}
     */
    public static String getRDC() {
        // Same key as getRDC(String), but with the fixed fallback "dg".
        return SharedPreferencesUtils.getStringPreferences(BaseApplication.getInstance(),
            "key_rdc", "dg");
    }

    /**
     * Empty or null values are logged and skipped, which leaves any earlier entry in place. These
     * setters therefore cannot clear a key, so cleanToken writes the empty string directly
     * instead.
     */
    private static void saveEncryptedValue(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            SysLogger.get().error("Save stm、uem、map key error, the value is null!");
            return;
        }
        SharedPreferencesUtils.setStringPreferences(BaseApplication.getInstance(), key, AESEncrypt.encrypt(value));
    }

    public static void cleanLogin() {
        // Clears all token data first, then the stored account.
        cleanToken();
        setApiLoginAccount("");
    }

    public static void cleanToken() {
        // Clears the PhxSpUtil data, then the login token and its type, then the four entries that
        // normally hold encrypted values.
        PhxSpUtil.cleanPhxInfo();
        setApiLoginToken("");
        setApiLoginTokenType("");
        SharedPreferencesUtils.setStringPreferences(BaseApplication.getInstance(), "KEY_UEM_KEY", "");
        SharedPreferencesUtils.setStringPreferences(BaseApplication.getInstance(), "KEY_STM_API_PRO", "");
        // "mapKey" and "token" are the keys used by setMapKey and setMapValue. Empty strings are
        // written unencrypted here because saveEncryptedValue would refuse them.
        SharedPreferencesUtils.setStringPreferences(BaseApplication.getInstance(), "mapKey",
                "");
        SharedPreferencesUtils.setStringPreferences(BaseApplication.getInstance(), "token",
                "");
        try {
            // Blocks the calling thread for 100 ms after the writes. An interruption is only
            // logged, and the method then returns normally.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            SysLogger.get().error("exit InterruptedException.");
        }
    }

    public static String getApiLoginAccount() {
        return SharedPreferencesUtils.getStringPreferences(BaseApplication.getInstance(),
            "API_LOGIN_ACCOUNT", "");
    }

    public static String getApiLoginToken() {
        return SharedPreferencesUtils.getStringPreferences(BaseApplication.getInstance(),
            "API_LOGIN_TOKEN", "");
    }

    public static String getApiLoginTokenType() {
        return SharedPreferencesUtils.getStringPreferences(BaseApplication.getInstance(),
            "API_LOGIN_TOKEN_TYPE", "");
    }

    public static long getApiProjectId() {
        // Returns 0 when no project id has been stored.
        return SharedPreferencesUtils.getLongPreferences(BaseApplication.getInstance(),
            "API_PROJECT_ID", 0L);
    }

    public static String getHttpApiBaseUrl() {
        // Appends "api/" without inserting a separator, so the stored base URL needs a trailing
        // slash. For example, a stored "x/" gives "x/api/", while an unset base URL gives just
        // "api/".
        return getHttpBaseUrl().concat("api/");
    }

    public static String getHttpBaseUrl() {
        return SharedPreferencesUtils.getStringPreferences(BaseApplication.getInstance(),
            "HTTP_BASE_URL", "");
    }

    public static String getMapKey() {

        // Each of these four getters reads the raw stored string and passes it through
        // AESEncrypt.decrypt, the reverse of the encryption done in saveEncryptedValue.
        return AESEncrypt.decrypt(SharedPreferencesUtils.getStringPreferences(BaseApplication.getInstance(),
                "mapKey", ""));
    }

    public static String getMapValue() {
        return AESEncrypt.decrypt(SharedPreferencesUtils.getStringPreferences(BaseApplication.getInstance(),
                "token", ""));
    }

    public static String getStmAppKey() {
        return AESEncrypt.decrypt(SharedPreferencesUtils.getStringPreferences(BaseApplication.getInstance(),
                "KEY_STM_API_PRO", ""));
    }

    public static String getUemKey() {
        return AESEncrypt.decrypt(SharedPreferencesUtils.getStringPreferences(BaseApplication.getInstance(),
                "KEY_UEM_KEY", ""));
    }

    public static void setApiLoginAccount(String account) {
        SharedPreferencesUtils.setStringPreferences(BaseApplication.getInstance(),
            "API_LOGIN_ACCOUNT", account);
    }

    public static void setApiLoginToken(String token) {
        SharedPreferencesUtils.setStringPreferences(BaseApplication.getInstance(),
            "API_LOGIN_TOKEN", token);
    }

    public static void setApiLoginTokenType(String tokenType) {
        SharedPreferencesUtils.setStringPreferences(BaseApplication.getInstance(),
            "API_LOGIN_TOKEN_TYPE", tokenType);
    }

    public static void setApiProjectId(long projectId) {
        SharedPreferencesUtils.setLongPreferences(BaseApplication.getInstance(),
            "API_PROJECT_ID", projectId);
    }

    public static void setHttpBaseUrl(String url) {
        SharedPreferencesUtils.setStringPreferences(BaseApplication.getInstance(),
            "HTTP_BASE_URL", url);
    }

    public static boolean setKeyRdc(String rdc) {
        // Unlike the other setters, this one passes on the boolean returned by
        // SharedPreferencesUtils.setStringPreferences.
        return SharedPreferencesUtils.setStringPreferences(BaseApplication.getInstance(),
            "key_rdc", rdc);
    }

    public static void setMapKey(String mapKey) {
        saveEncryptedValue("mapKey", mapKey);
    }

    public static void setMapValue(String token) {
        // The map value is stored under "token", which is a separate entry from "API_LOGIN_TOKEN"
        // used by setApiLoginToken.
        saveEncryptedValue("token", token);
    }

    public static void setStmApiPro(String stmApiPro) {
        saveEncryptedValue("KEY_STM_API_PRO", stmApiPro);
    }

    public static void setUemKey(String uemKey) {
        saveEncryptedValue("KEY_UEM_KEY", uemKey);
    }
}
