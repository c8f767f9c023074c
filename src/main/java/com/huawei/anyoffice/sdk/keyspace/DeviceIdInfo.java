package com.huawei.anyoffice.sdk.keyspace;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.anyoffice.sdk.SDKContext;

/**
 * The device id the SDK reports: the one the host gave at init, else the Android id.
 */
public class DeviceIdInfo {
    public static String getDeviceId() {
        String id = SDKContext.getInstance().getOption().deviceID;
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        Context context = SDKContext.getInstance().getAppContext();
        if (context == null) {
            return "";
        }
        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
