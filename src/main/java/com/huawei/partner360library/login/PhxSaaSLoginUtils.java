/*
 * Static helpers for the login flow: random device and installation ids, an environment key from
 * manifest metadata, error code and message extraction from login JSON replies, and the app's
 * version name. getUuId keeps its id in a shared-preferences file, so it outlives the process.
 * getDeviceId holds its id only in a static field for the life of the process. The private
 * constructor throws, so the class is used only through its static members.
 */
package com.huawei.partner360library.login;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PhxBaseSharedPreferences;
import com.huawei.cbg.phoenix.cache.PhxSharedPreference;

import java.util.UUID;

import org.json.JSONObject;

@Keep
public class PhxSaaSLoginUtils {

    /**
     * uuid sp name
     */
    public static final String UUID_SP = "uuid_sp";

    /**
     * uuid key
     */
    public static final String UUID_KEY = "uuid_key";

    /**
     * In-memory copy of the id stored under UUID_KEY, filled on the first getUuId call.
     */
    private static String uuId;

    private static volatile String deviceId;

    private PhxSaaSLoginUtils() {
        throw new IllegalStateException("no support");
    }

    /**
     * 获取deviceId
     *
     * @return deviceId
     */
    public static String getDeviceId() {
        synchronized (PhxSaaSLoginUtils.class) {
            // Both checks run while the class lock is held, so the first caller creates the id and
            // later callers get the same value: 32 hex characters, since the dashes are removed.
            if (deviceId == null) {
                synchronized (PhxSaaSLoginUtils.class) {
                    if (deviceId == null || "".equals(deviceId)) {
                        deviceId = UUID.randomUUID().toString().replaceAll("-", "");
                    }
                }
            }
        }
        return deviceId;
    }

    /**
     * Get Environmental key
     *
     * @param env Environment Key
     * @return final Environmental key
     */
    public static String getEnvKey(String env) {
        String key = "UAT";
        // Same value as PackageManager.GET_META_DATA, which makes ApplicationInfo.metaData
        // populated.
        final int defaultMetaDataFlag = 128;
        PackageManager packageManager = PhX.getApplicationContext().getPackageManager();
        if (null != packageManager) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(PhX.getApplicationContext().getPackageName(),
                        defaultMetaDataFlag);
                if (null != info) {
                    if (null != info.metaData) {
                        key = info.metaData.getString("env", "UAT");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {

            }
        }
        // Only a case-insensitive "PRO" survives. Any other value, missing metadata or a failed
        // lookup gives UAT. For example, env "login" with metadata "pro" returns "loginPRO", and
        // with "prod" returns "loginUAT".
        key = key.equalsIgnoreCase("PRO") ? "PRO" : "UAT";
        return env + key;
    }

    public static int getErrorCode(JSONObject jsonObject) {
        String errorCode = jsonObject.optString("errorCode");
        if (!TextUtils.isEmpty(errorCode)) {
            // Joins the second and third dash-separated parts, so "X-12-34" gives 1234. Fewer than
            // three parts gives -1, and non-digit parts make parseInt throw NumberFormatException,
            // which is not caught here.
            String[] errorCodes = errorCode.split("-");
            if (errorCodes != null && errorCodes.length >= 3) {
                return Integer.parseInt(errorCodes[1] + errorCodes[2]);
            }
        }
        return -1;
    }

    public static String getErrorMsg(JSONObject jsonObject) {
        String ret = jsonObject.optString("errorMsg");
        if (!TextUtils.isEmpty(ret)) {
            return ret;
        }
        return "unknown error";
    }

    /**
     * 获取唯一id，如果本地sp中没有则新建获取
     *
     * @return UUID
     */
    public static String getUuId() {
        synchronized (PhxSaaSLoginUtils.class) {
            PhxBaseSharedPreferences sp = PhxSharedPreference.getInstance(UUID_SP);
            // Checks the static cache first, then the preferences file, and generates and stores a
            // new id only when both are empty.
            if (TextUtils.isEmpty(uuId)) {
                uuId = sp.getString(UUID_KEY);
                if (TextUtils.isEmpty(uuId)) {
                    uuId = UUID.randomUUID().toString().replaceAll("-", "");
                    sp.put(UUID_KEY, uuId);
                }
            }
        }

        return uuId;
    }

    /**
     * get version name
     *
     * @return version name
     */
    public static String getVersionName() {
        String version = "";
        try {
            PackageManager manager = PhX.getApplicationContext().getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(PhX.getApplicationContext().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {

        }
        return version;
    }

}
