/*
 * Supplies app and device details such as the app name, version, locale strings, battery level and
 * a stored device identifier. The identifier lives in PxSharedPreferences under PRE_KEY_IMEI:
 * getDeviceId reads it and creates it on first use, while setDeviceId and reGenerateDeviceId
 * overwrite it. setCountry keeps a country override in memory, and getCountry, getLocal and isZh
 * read it before falling back to the default Locale. The other methods read Build fields, the
 * PackageManager or the BatteryManager directly.
 */
package com.huawei.cbg.phoenix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public class PxDeviceInfo {

    private static final int DEFAULT_PACKAGE_INFO_CODE = 0;

    private static final String TAG = "phx:core:PxDeviceInfo";

    private static final String PRE_KEY_IMEI = "use_device_id";

    /**
     * This holds the last id read or written, but getDeviceId reloads it from preferences on every
     * call, so the stored preference value is what counts.
     */
    private static String deviceId;

    /**
     * This stays null until setCountry succeeds, and after that it stays set for the life of the
     * process.
     */
    private static String country;

    /**
     * 获取 App 名称
     *
     * @param context 上下文
     * @return 返回编码后的 App 名称
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), DEFAULT_PACKAGE_INFO_CODE);
            return encodeHeadInfo(packageManager.getApplicationLabel(applicationInfo).toString());
        } catch (Exception e) {
            PhX.log().e(TAG, e.getMessage());
        }
        return null;
    }

    public static synchronized String getAppName(Context context, boolean isEncodeStr) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), DEFAULT_PACKAGE_INFO_CODE);
            String appName = packageManager.getApplicationLabel(applicationInfo).toString();
            // When isEncodeStr is true, the label gets the same escaping as encodeHeadInfo; when
            // it is false, the label is returned unchanged.
            if (isEncodeStr) {
                StringBuilder temp = new StringBuilder();
                for (int i = 0; i < appName.length(); i++) {
                    if (appName.charAt(i) > 31 && appName.charAt(i) < 127) {
                        temp.append(appName.charAt(i));
                    } else {
                        temp.append(String.format(Locale.ENGLISH, "\\u%04x", (int) appName.charAt(i)));
                    }
                }
                appName = temp.toString();
            }

            return appName;
        } catch (Exception e) {
            PhX.log().e(TAG, e.getMessage());
        }
        return null;
    }

    private PxDeviceInfo() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 格式化字符串
     * @param headInfo 头信息的值
     * @return 返回格式化后的字符串
     */
    private static String encodeHeadInfo(String headInfo) {
        // Characters 32 to 126 are kept as they are, and every other UTF-16 unit is written as a
        // backslash-u escape with four lowercase hex digits, so a character outside the BMP
        // becomes two escapes, one per surrogate.
        StringBuilder stringBuilderTemp = new StringBuilder();
        for (int i = 0; i < headInfo.length(); i++) {
            char tempChar = headInfo.charAt(i);
            if (tempChar > 31 && tempChar < 127) {
                stringBuilderTemp.append(tempChar);
            } else {

                stringBuilderTemp.append(String.format(Locale.ENGLISH,"\\u%04x", (int) tempChar));
            }
        }
        return stringBuilderTemp.toString();
    }

    /**
     * 生成设备id
     * @return 返回设备id
     */
    private static String generateDeviceId() {
        // A random UUID joined with the current time in milliseconds is passed through
        // PhxSHA256Utils.encrypt, so each call gives a new value built from no device data.
        return PhxSHA256Utils.encrypt(UUID.randomUUID().toString() + System.currentTimeMillis());
    }

    /**
     * 获取当前设备android_version
     *
     * @return 返回android_##.#
     */
    public static String getAndroidCode() {
        return "android_" + Build.VERSION.RELEASE;
    }

    /**
     * 获取当前设备version
     *
     * @return 返回##.#
     */
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取当前国家
     *
     * @return 返回用户已设置的国家，如果为空则从系统语言中获取
     */
    public static String getCountry() {
        // The override from setCountry wins; otherwise the default locale's country code is
        // returned, which may be empty.
        if (country == null) {
            return Locale.getDefault().getCountry();
        }
        return country;
    }

    /**
     * 获取当前设备品牌
     *
     * @return 返回当前设备制造商
     */
    public static String getDeViceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备唯一标识
     *
     * @return 返回deviceId
     */
    public static synchronized String getDeviceId() {
        // The id is reloaded on every call, so a setDeviceId or reGenerateDeviceId shows up on the
        // next call; a missing or empty stored value causes a new id to be generated and saved.
        deviceId = (String) PxSharedPreferences.get(PRE_KEY_IMEI, "");

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = generateDeviceId();
            PxSharedPreferences.put(PRE_KEY_IMEI, deviceId);
        }
        return deviceId;
    }

    /**
     * 获取设备型号
     *
     * @return 返回: 手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备名称
     *
     * @return 返回设备名称：android_设备型号_系统版本
     */
    public static String getDeviceName() {
        return "android_" + Build.MODEL + "_" + Build.VERSION.RELEASE;
    }

    /**
     * 获取当前语言
     *
     * @return 返回当前语言:##
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }


    /**
     * 获取当前地区/设备国家字符串
     *
     * @return 返回##-##
     */
    public static String getLocal() {
        // For example, language en and country US give en-US; the country part reflects any
        // setCountry override.
        return getLanguage() + "-" + getCountry();
    }

    /**
     * 查询手机剩余电量
     */
    public static String getRemainingBattery(Context context) {
        BatteryManager manger = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return manger.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "%";
    }

    /**
     * 获取指定 Context 的目标版本
     *
     * @param context 使用的 Context
     * @return int 目标版本
     */
    public static int getTargetVersion(@NonNull Context context) {
        // PhxPermissionUtils uses this target SDK to choose between the media and the legacy
        // storage permissions.
        return context.getApplicationInfo().targetSdkVersion;
    }

    /**
     * 获取 App 版本号
     * @param context 上下文
     * @return 返回App版本号
     */
    public static String getVersionCode(final Context context) {
        long versionCode = 0;
        try {
            final PackageInfo pi = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), DEFAULT_PACKAGE_INFO_CODE);
            // getLongVersionCode exists only from API 28, so older devices read the int
            // versionCode field; any lookup failure leaves the result as "0".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = pi.getLongVersionCode();
            } else {
                versionCode = pi.versionCode;
            }
        } catch (final PackageManager.NameNotFoundException | RuntimeException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        return String.valueOf(versionCode);
    }

    /**
     * 获取 App 版本名称
     * @param context 上下文
     * @return 返回App版本名称
     */
    public static String getVersionName(final Context context) {
        // An empty string is returned when the package lookup fails.
        String versionName = "";
        try {
            final PackageInfo pi = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), DEFAULT_PACKAGE_INFO_CODE);
            versionName = pi.versionName;
        } catch (final RuntimeException | PackageManager.NameNotFoundException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        return versionName;
    }

    /**
     * 设备CPU架构是否为arm
     *
     * @return 返回是否为arm
     */
    public static boolean isArmCPU() {
        // Build.CPU_ABI is the primary ABI, so both arm64-v8a and armeabi-v7a count as arm, while
        // x86 and x86_64 do not.
        return Build.CPU_ABI.contains("arm");
    }

    /**
     * 当前语言是否为中文
     *
     * @return 返回是否为中文
     */
    public static boolean isZh() {

        // The result is true only when the language contains zh and the country contains CN, so zh
        // with TW gives false, and a setCountry override can change the outcome.
        if (getLanguage().contains("zh")) {
            return getCountry().contains("CN");
        }
        return false;
    }

    /**
     * 重新生成设备id
     * @return 返回重新生成设备id
     */
    public static String reGenerateDeviceId() {
        // Unlike getDeviceId, this always replaces the stored id, so the earlier id is lost.
        deviceId = generateDeviceId();
        PxSharedPreferences.put(PRE_KEY_IMEI, deviceId);
        return deviceId;
    }

    /**
     * 设置国家
     *
     * @param country 国家
     * @return 返回是否设置成功
     */
    public static boolean setCountry(final String country) {
        // matches() needs the whole string to fit the pattern, so the value must be 1 to 100
        // characters from the class. For example, CN passes and a 101-character string fails.
        Pattern pattern = Pattern.compile("^[0-9a-zA-Z-_. ]{1,100}");
        if (pattern.matcher(country).matches()) {
            PxDeviceInfo.country = country;
            return true;
        }
        PhX.log().e(TAG, "仅支持英文+数字+基本连接符(\"-\",\"_\",\".\",\" \")");
        return false;
    }

    public static void setDeviceId(final String deviceId) {
        // Empty input is logged and leaves the stored id unchanged; otherwise both the field and
        // the preference are updated.
        if (TextUtils.isEmpty(deviceId)) {
            PhX.log().e(TAG, "deviceId is null");
            return;
        }
        PxDeviceInfo.deviceId = deviceId;
        PxSharedPreferences.put(PRE_KEY_IMEI, deviceId);
    }
}
