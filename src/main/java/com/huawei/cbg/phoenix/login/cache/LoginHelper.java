/*
 * Static helpers that keep login data in PxSharedPreferences and build request headers. Methods
 * without a bundle argument use the default preferences, and their bundleName overloads use that
 * named bundle instead; both account lookups fall back to the "LarkBundle" bundle. The static
 * currentUser field caches the parsed default user: getUser fills it lazily, saveUser replaces it,
 * and either clear method resets it. Only the no-arg saveUserInfo encrypts what it stores.
 */
package com.huawei.cbg.phoenix.login.cache;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxApplicationCache;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.encrypt.aes.PhxAegisAesGcm;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.login.model.PhxLoginConfig;
import com.huawei.cbg.phoenix.util.PhxSdkVersionUtils;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Storage util
 */
public class LoginHelper {
    /**
     * Key of the stored local area RSA password
     */
    public static final String LOCAL_AREA_RSA_PSD_NEW = "localArea";
    private static final String TAG = "phx:login:LoginHelper";


    /**
     * Parsed user shared by every caller; null means not yet loaded, so the next getUser reads
     * preferences again. It belongs to no bundle, so clearing any bundle drops it.
     */
    private static User currentUser;

    /**
     * Clear.
     */
    public static void clear() {
        // Empties the account, removes both password keys and writes an empty user info through
        // the encrypting saveUserInfo. It also removes the older "User" key so getUser cannot fall
        // back to it, and drops the cache last so getUser rereads the cleared values.
        PhX.log().i(TAG, "StorageUtils.clear");
        saveLocalAreaAccount("");
        clearLocalAreaRsaPassword();
        saveUserInfo("");
        PxSharedPreferences.remove("User");
        currentUser = null;
    }

    public static void clearLocalAreaRsaPassword() {
        // Both the current key and the older "localAreaRsaPassword" key are removed, so
        // hasHistoryPwdData returns false afterwards.
        PxSharedPreferences.remove(LOCAL_AREA_RSA_PSD_NEW);
        PxSharedPreferences.remove("localAreaRsaPassword");
    }

    private LoginHelper() {
    }

    /**
     * clear suid
     */
    public static void clearSuid() {
        PxSharedPreferences.remove("suid");
    }

    /**
     * Gets default headers.
     *
     * @return the default headers
     */
    public static HashMap<String, String> getDefaultHeaders() {
        // A new map is built on each call, so callers may add to it. mflag is "1" only when
        // PhxLoginConfig allows phone login, otherwise "0".
        HashMap<String, String> headers = new HashMap<>();
        headers.put("deviceName", PxDeviceInfo.getDeviceName());
        headers.put("nFlag", "1");
        headers.put("mflag", (PhxLoginConfig.getInstance().isSupportPhoneLogin()) ? "1" :
                "0"); // 是否支持M码登陆
        headers.put("networkType", PxNetworkUtils.getNetworkType(PhX.getApplicationContext()));
        headers.put("osTarget", "0");
        getHeaderOfAppName(headers);
        headers.put("buildCode", PxDeviceInfo.getVersionCode(PhX.getApplicationContext()));
        headers.put("appVersion", PxDeviceInfo.getVersionName(PhX.getApplicationContext()));
        headers.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        headers.put("mCloudSdkVersion", PhxSdkVersionUtils.getPhxCoreVersion());
        return headers;
    }

    /**
     * Gets default headers for token.
     *
     * @return the default headers for token
     */
    public static Map<String, String> getDefaultHeadersForToken() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("uuid", PxDeviceInfo.getDeviceId());
        headers.put("deviceName", PxDeviceInfo.getDeviceName());
        getHeaderOfAppName(headers);
        headers.put("buildCode", PxDeviceInfo.getVersionCode(PhX.getApplicationContext()));
        headers.put("appVersion", PxDeviceInfo.getVersionName(PhX.getApplicationContext()));
        headers.put("osTarget", "0");
        headers.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        return headers;
    }

    private static void getHeaderOfAppName(Map<String, String> headers) {
        // Prefers the "appAlias" meta-data value and falls back to the app name, then URL-encodes
        // it as UTF-8, so "My App" becomes "My+App". With neither value found, no appName header
        // is added. UTF-8 is a standard charset, so the catch only logs.
        String headerOfAppName = PxMetaData.getMetaDataString("appAlias");
        if (TextUtils.isEmpty(headerOfAppName)) {
            headerOfAppName = PxDeviceInfo.getAppName(PhX.getApplicationContext(), false);
        }
        if (!TextUtils.isEmpty(headerOfAppName)) {
            try {
                headers.put("appName", URLEncoder.encode(headerOfAppName, StandardCharsets.UTF_8.name()));
            } catch (UnsupportedEncodingException e) {
                PhX.log().d(TAG, e.getMessage());
            }
        }
    }

    /**
     * Gets local area account.
     *
     * @return the local area account
     */
    public static String getLocalAreaAccount() {
        // Reads the default preferences first and, when that is empty, the "LarkBundle" bundle;
        // with neither set it returns "".
        String account = (String) PxSharedPreferences.get("localAreaAccount", "");
        if (TextUtils.isEmpty(account)) {
            account = (String) PxSharedPreferences.get("LarkBundle", "localAreaAccount", "");
        }
        return account;
    }

    /**
     * Gets info.
     *
     * @return the info
     */
    public static String getUserInfo() {
        // Serializes the cached user back to plain JSON with PhX.gson() rather than returning the
        // stored, encrypted text; null when getUser finds no user.
        if (getUser() != null) {
            return PhX.gson().toJson(getUser());
        } else {
            return null;
        }
    }

    /**
     * 是否有历史异常账号数据
     *
     * @return the boolean
     */
    public static boolean hasHistoryPwdData() {
        String password = (String) PxSharedPreferences.get(LOCAL_AREA_RSA_PSD_NEW, "");
        if (TextUtils.isEmpty(password)) {
            password = (String) PxSharedPreferences.get("localAreaRsaPassword", "");
        }
        return !(TextUtils.isEmpty(password));
    }

    /**
     * Save local area account.
     *
     * @param account the account
     */
    public static void saveLocalAreaAccount(String account) {
        PxSharedPreferences.put("localAreaAccount", account);
    }

    /**
     * Save user info.
     *
     * @param userInfo the user info
     */
    public static void saveUserInfo(String userInfo) {
        // Only preferences change here; currentUser keeps its old value until saveUser or clear
        // replaces it.
        PxSharedPreferences.put("userInfo", PhxAegisAesGcm.encrypt(userInfo));
    }

    /**
     * Clear.
     */
    public static void clear(Long time) {
        // The time is unboxed after clear() has run, so a null time still clears everything and
        // then throws NullPointerException.
        clear();
        saveLocalAreaTimestamp(time);
    }

    public static void clearLocalAreaRsaPassword(String bundleName) {
        PxSharedPreferences.remove(LOCAL_AREA_RSA_PSD_NEW, bundleName);
        PxSharedPreferences.remove("localAreaRsaPassword", bundleName);
    }

    /**
     * Gets local area account.
     *
     * @return the local area account
     */
    public static String getLocalAreaAccount(String bundleName) {
        // Same order as the default lookup but starting in the named bundle, e.g. an empty
        // "salesLarkBundle" yields the "LarkBundle" account.
        String account = (String) PxSharedPreferences.get(bundleName, "localAreaAccount", "");
        if (TextUtils.isEmpty(account)) {
            account = (String) PxSharedPreferences.get("LarkBundle", "localAreaAccount", "");
        }
        return account;
    }

    /**
     * Gets info.
     *
     * @return the info
     */
    public static String getUserInfo(String bundleName) {
        // Returns the stored text as is, encrypted or not, or "" when missing; nothing is parsed
        // or cached.
        return (String) PxSharedPreferences.get(bundleName, "userInfo", "");
    }

    /**
     * 是否有历史异常账号数据
     *
     * @return the boolean
     */
    public static boolean hasHistoryPwdData(String bundleName) {
        String password = (String) PxSharedPreferences.get(bundleName, LOCAL_AREA_RSA_PSD_NEW, "");
        if (TextUtils.isEmpty(password)) {
            password = (String) PxSharedPreferences.get(bundleName, "localAreaRsaPassword", "");
        }
        return !(TextUtils.isEmpty(password));
    }

    /**
     * Save local area account.
     *
     * @param account the account
     */
    public static void saveLocalAreaAccount(String account, String bundleName) {
        PxSharedPreferences.put(bundleName, "localAreaAccount", account);
    }

    /**
     * Save user info.
     *
     * @param userInfo the user info
     */
    public static void saveUserInfo(String userInfo, String bundleName) {
        // Unlike the no-arg overload, the text is stored without encryption;
        // GroupLoginStorage.saveUser encrypts it before calling.
        PxSharedPreferences.put(bundleName, "userInfo", userInfo);
    }

    /**
     * Clear.
     */
    public static void clear(String bundleName) {
        // Clears only the named bundle, yet also drops the shared default-user cache, so the next
        // getUser rereads the default preferences.
        PhX.log().i(TAG, "StorageUtils.clear");
        saveLocalAreaAccount("", bundleName);
        clearLocalAreaRsaPassword(bundleName);
        saveUserInfo("", bundleName);
        currentUser = null;
    }

    /**
     * Gets suid.
     *
     * @return the suid
     */
    public static String getSuid() {
        return (String) PxSharedPreferences.get("suid", "");
    }

    /**
     * Save suid.
     *
     * @param suid the suid
     */
    public static void saveSuid(String suid) {
        PxSharedPreferences.put("suid", suid);
    }

    /**
     * Save login code.
     *
     * @param loginCode the login code
     */
    public static void saveLoginCode(int loginCode) {
        PxApplicationCache.putData("loginCode", loginCode);
    }

    /**
     * Gets localAreaTimestamp.
     *
     * @return the localAreaTimestamp
     */
    public static long getLocalAreaTimestamp() {
        return (Long) PxSharedPreferences.get("localAreaTimestamp", Long.valueOf(0L));
    }

    /**
     * Save localAreaTimestamp.
     *
     * @param time the time
     */
    public static void saveLocalAreaTimestamp(long time) {
        PxSharedPreferences.put("localAreaTimestamp", time);
    }

    /**
     * Gets user.<br>
     *
     * @return the user
     */
    public static synchronized User getUser() {
        // Loads only while the cache is empty: tries "userInfo", then the older "User" key, and
        // returns null when both are empty. Synchronized so two first calls do not both load.
        if (currentUser == null) {
            String info = (String) PxSharedPreferences.get("userInfo", "");
            parseJsonUser(info);
            if (currentUser == null) {
                // fall back to the "User" key
                info = (String) PxSharedPreferences.get("User", "");
                parseJsonUser(info);
            }
        }
        return currentUser;
    }

    private static void parseJsonUser(String info) {
        // An empty value leaves currentUser unchanged. Plain JSON is tried first; on
        // JsonSyntaxException the value is decrypted and parsed again, and an error from that
        // second parse is not caught here.
        if (!TextUtils.isEmpty(info)) {
            try {
                currentUser = new Gson().fromJson(info, User.class);
            } catch (JsonSyntaxException e) {
                info = PhxAegisAesGcm.decrypt(info); // 加密后存储
                currentUser = new Gson().fromJson(info, User.class);
            }
        }
    }

    /**
     * Save user.<br>
     *
     * @param user the user
     */
    public static void saveUser(User user) {
        // The cache is set before writing, so getUser returns this user at once; a null user is
        // stored as the JSON text "null".
        currentUser = user;
        // Stores encrypted JSON, and parseJsonUser reads both plain and encrypted forms.
        saveUserInfo(PhX.gson().toJson(user));
    }
}
