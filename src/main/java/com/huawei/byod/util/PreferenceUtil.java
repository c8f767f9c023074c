package com.huawei.byod.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named preference files of the iDesk SDK.
 */
public class PreferenceUtil {
    private PreferenceUtil() {
    }

    /**
     * The preference file of that name, or null without a context.
     */
    public static Preference getInstance(Context context, String name) {
        return context == null ? null : new Preference(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * One preference file.
     */
    public static class Preference {
        private final SharedPreferences prefs;

        Preference(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean getBoolean(String key, boolean defValue) {
            return prefs.getBoolean(key, defValue);
        }
    }
}
