/*
 * Reads and writes typed values in the private SharedPreferences file map_settings, fetched from
 * the application context on every call. Each write opens an editor, changes one key (or clears
 * all) and commits with apply, so later reads see it at once while the disk write happens in the
 * background. Getters return the given default when a key is absent; reading a key stored under
 * another type throws ClassCastException.
 */
package com.huawei.gaia.map.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.gaia.map.base.utils.AppUtils;

/**
 * 封装 SharedPreferences，对外统一使用 name = "map_settings", mode = Context.MODE_PRIVATE
 * 且使用 apply 来提交.
 */
public class SpUtils {
    public static void put(String key, float value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void put(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void put(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void put(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void put(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Android returns the same SharedPreferences instance for a given name within the process, so
     * repeated lookups share one in-memory view.
     */
    private static SharedPreferences getPrefs() {
        return AppUtils.getContext().getSharedPreferences("map_settings", Context.MODE_PRIVATE);
    }

    /**
     * Removes every key in map_settings, including saved map types and the last domestic result.
     */
    public static void clear() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.clear();
        editor.apply();
    }

    public static boolean contains(String key) {
        return getPrefs().contains(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return getPrefs().getFloat(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(key);
        editor.apply();
    }

    private SpUtils() {
    }
}
