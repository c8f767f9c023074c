/*
 * Derives device identifiers and storage paths. Both device-ID methods return ANDROID_ID from API
 * 29 on. Below that they try IMEI, ANDROID_ID and the build serial in different orders and filter
 * emulator values. When the random UUID fallback is hit, the result is not empty but changes
 * between calls. The two path methods derive directories from the app files dir and from external
 * storage.
 */
package com.huawei.mobile.idesk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class DeviceUtil {
    private static final String TAG = "DeviceUtil";

    private static final String EMULATOR_DEVICE_ID_15 = "000000000000000";

    private static final String EMULATOR_DEVICE_ID_14 = "00000000000000";

    private static DeviceIdentity mDeviceIdentity;

    public static class DeviceIdentity {

        /**
         * 设备Android ID java.util.UUID.randomUUID().toString()
         */
        protected String uuid;

        /**
         * mCloud设备标识
         */
        protected String mCloudUuid;

        /**
         * android系统的ANDROID_ID (android_id从出厂开始就存在的设备ID，在所有ROM下生命周期都一致，在没有恢复出厂设置之前，这个值不会改变)
         */
        protected String deviceAndroidId;

        private DeviceIdentity() {
        }

    }

    /**
     * 获取随机UUID
     *
     * @return String 不为空
     */
    private static String getRandomUUID() {

        // A new value on every call, so any ID that falls back to it is not stable across calls.
        return UUID.randomUUID().toString();
    }

    /**
     * 获取Android ID
     *
     * @param context Context
     * @return String 硬件ID
     * @see
     */
    private static String getAndroidId(Context context) {

        final String androidId =
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        return TextUtils.isEmpty(androidId) ? getRandomUUID() : androidId;
    }

    /**
     * 获取设备唯一标识,用于需要设备绑定的情况，返回值以硬件唯一标识为主
     * Build.VERSION.SDK_INT >= 29时，无法获取硬件标识，直接返回android_id
     *
     * @param context Context
     * @return String 不为空 或者 androidlid
     * @see
     */
    @SuppressLint({"WorldWriteableFiles", "MissingPermission"})
    public static String getLocalDeviceID(final Context context) {
        // From API 29 hardware identifiers are not read; the IMEI and serial steps below run only
        // on older releases.
        if (Build.VERSION.SDK_INT >= 29) {
            return getAndroidId(context);
        }

        String deviceID = "";

        // 获取imei值
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (phone != null) {
            deviceID = phone.getDeviceId();
        }

        // 判断是否是有效的数字（IMEI应为15位数字）
        if (TextUtils.isEmpty(deviceID) || !deviceID.matches("^[0-9]+$")) {
            deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        // 判断是否是模拟器IMEI，全0，
        if (!TextUtils.isEmpty(deviceID) && deviceID.matches("^[A-Za-z0-9]+$")
                && ("0".equals(deviceID) || EMULATOR_DEVICE_ID_15.equals(deviceID))) {
            String serial = getSerial();
            if (!TextUtils.isEmpty(serial) && !Build.UNKNOWN.equals(serial)) {
                deviceID = serial;
            }
        }

        // The ID is empty here only when both IMEI and ANDROID_ID were empty, and a random UUID is
        // then returned.
        return TextUtils.isEmpty(deviceID) ? getRandomUUID() : deviceID;
    }

    /**
     * Build.SERIAL, or from API 26 on Build.getSerial, which keeps Build.SERIAL when it throws
     * SecurityException.
     */
    @SuppressLint("MissingPermission")
    private static String getSerial() {
        String serial = Build.SERIAL;

        // android8.1可能读取不到，需要系统级别权限READ_PRIVILEGED_PHONE_STATE
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                serial = Build.getSerial();
            } catch (SecurityException e) {
                Log.e(TAG, "get serial error: ", e);
            }
        }
        return serial;
    }

    /**
     * 获取mCloud设备ID(优先使用序列号，其次IMEI，最后使用android_id)
     *
     * @param context Context
     * @return String CloudID
     * @see
     */
    @SuppressLint("MissingPermission")
    public static String getMCloudDeviceID(final Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            return getAndroidId(context);
        }

        // 优先通过 Build.SERIAL 获取，不需要权限,android8.1可能读取不到，需要系统级别权限READ_PRIVILEGED_PHONE_STATE
        String serial = getSerial();
        if (!TextUtils.isEmpty(serial) && !Build.UNKNOWN.equals(serial)) {
            return serial;
        }

        // 次优获取IMEI
        String imei = "";
        try {
            // A null TelephonyManager throws here and, like any other failure, is caught below, so
            // the method ends in ANDROID_ID.
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

            // 判断是否是模拟器IMEI，全0，
            if (EMULATOR_DEVICE_ID_15.equals(imei) || "0".equals(imei) || EMULATOR_DEVICE_ID_14.equals(imei)) {
                imei = getRandomUUID();

                Log.i(TAG, "It is a emulator, set the DeviceId to : " + imei);
            }
            // A UUID holds hyphens and letters, so an emulator IMEI swapped for one fails this
            // digit-only test and the method ends in ANDROID_ID. Only an all-digit IMEI is
            // returned.
            if (!TextUtils.isEmpty(imei) && imei.matches("^[0-9]+$")) {
                return imei;
            }
        } catch (Exception exc) {
            Log.e(TAG, "get deviceid error: ", exc);
        }

        // 最后使用android_id
        return getAndroidId(context);
    }


    /**
     * 获取应用安装的包名路径
     *
     * @return string
     * @see
     */
    public static String getPackageDir(Context con) {
        // Cuts at the last "files" and drops the separator before it. For example,
        // "/data/user/0/pkg/files" becomes "/data/user/0/pkg".
        String filesDirString = con.getApplicationContext().getFilesDir().toString();

        // Without the contains check, lastIndexOf would return -1 and substring would throw. A
        // path without files is returned unchanged.
        if (!TextUtils.isEmpty(filesDirString)) {
            if (filesDirString.contains("files")) {
                return filesDirString.substring(0, filesDirString.lastIndexOf("files") - 1);
            }
        }

        return filesDirString;
    }


    /**
     * Gets the SDCard path
     *
     * @return String
     * @see
     */
    public static String getSDCardPath() {
        try {
            // The canonical form resolves symbolic links and dot segments. A separator is appended
            // so callers can add file names directly.
            return Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator;
        } catch (IOException e) {
            Log.e("DeviceUtil", e.getLocalizedMessage());
            // Callers must handle null when the canonical path cannot be resolved.
            return null;
        }

    }
}
