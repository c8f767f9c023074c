package com.huawei.anyoffice.sdk.keyspace;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.sandbox.EncryptTool;

/**
 * Encrypted key-value storage in groups. Group items are shared by the app's users; private
 * items belong to the signed-in user.
 */
public class KeySpace {
    private static final String PREFS = "anyoffice_keyspace";

    private KeySpace() {
    }

    private static SharedPreferences prefs() {
        Context context = SDKContext.getInstance().getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        SharedPreferences prefs = prefs();
        String stored = prefs == null ? null : prefs.getString(key, null);
        return stored == null ? null : EncryptTool.decodeAndDecrypt(stored);
    }

    private static boolean set(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return false;
        }
        if (value == null) {
            return prefs.edit().remove(key).commit();
        }
        String stored = EncryptTool.encryptAndEncode(value);
        return stored != null && prefs.edit().putString(key, stored).commit();
    }

    /**
     * The item, or null when it is not stored.
     */
    public static String getGroupItem(String groupName, String keyName) {
        return get("group/" + groupName + "/" + keyName);
    }

    public static boolean setGroupItem(String groupName, String keyName, String value) {
        return set("group/" + groupName + "/" + keyName, value);
    }

    /**
     * The signed-in user's item, or null when it is not stored.
     */
    public static String getGroupItemPrivate(String groupName, String keyName) {
        return get("user/" + SDKContext.getUserName() + "/" + groupName + "/" + keyName);
    }

    public static boolean setGroupItemPrivate(String groupName, String keyName, String value) {
        return set("user/" + SDKContext.getUserName() + "/" + groupName + "/" + keyName, value);
    }
}
