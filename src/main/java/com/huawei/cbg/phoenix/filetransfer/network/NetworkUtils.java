package com.huawei.cbg.phoenix.filetransfer.network;

import android.text.TextUtils;

/**
 * Names the preference keys that hold per-group network settings.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * "name" alone without a group, else "name_group".
     */
    public static String buildKey(String name, String group) {
        return TextUtils.isEmpty(group) ? name : name + "_" + group;
    }
}
