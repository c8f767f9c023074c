/*
 * Static wrapper over one private SharedPreferences file whose name sits in a mutable static
 * field, so every read and write goes to whichever file init last named. Each call looks the file
 * up again through the caller's Context, and getters fall back to the given default when the key
 * is absent.
 */
package com.huawei.appatomiccbb.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's private preferences file, named once by {@link #init(String)}
 * (BaseApplication names it "fttr_prefs").
 */
public final class SharedPreferencesUtils {
    /**
     * Shared by every method; changing it redirects later calls but leaves values already stored
     * in the previous file there.
     */
    private static String prefsName = "fttr_prefs";

    private SharedPreferencesUtils() {
    }

    /**
     * Call before any read or write, since nothing is moved from the file used so far.
     */
    public static void init(String name) {
        prefsName = name;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String getStringPreferences(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /** Stores the value at once; true when it was written. */
    public static boolean setStringPreferences(Context context, String key, String value) {
        // commit writes synchronously on the calling thread, which is what lets this setter report
        // success, unlike the others.
        return prefs(context).edit().putString(key, value).commit();
    }

    public static int getIntPreferences(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setIntPreferences(Context context, String key, int value) {
        // apply queues the disk write in the background and returns no result, though later reads
        // in this process see the new value at once.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLongPreferences(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void setLongPreferences(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean isBooleanPreferences(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setBooleanPreferences(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
