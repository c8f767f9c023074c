package com.huawei.cbg.phoenix.cache;

import android.content.Context;

import com.huawei.cbg.phoenix.PhX;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache for the life of the process: strings (e.g. meta-data values) and other data
 * (e.g. the last login code).
 */
public final class PxApplicationCache {
    private static final Map<String, String> STRINGS = new ConcurrentHashMap<>();

    private static final Map<String, Object> DATA = new ConcurrentHashMap<>();

    private PxApplicationCache() {
    }

    /** The string cached under the key; null if none. */
    public static String get(String key) {
        return STRINGS.get(key);
    }

    /** Caches a string; a null value removes the key. */
    public static void put(String key, String value) {
        if (value == null) {
            STRINGS.remove(key);
        } else {
            STRINGS.put(key, value);
        }
    }

    /** The data cached under the key; null if none. */
    public static Object getData(String key) {
        return DATA.get(key);
    }

    /** Caches data; a null value removes the key. */
    public static void putData(String key, Object value) {
        if (value == null) {
            DATA.remove(key);
        } else {
            DATA.put(key, value);
        }
    }

    public static Context getApplicationContext() {
        return PhX.getApplicationContext();
    }
}
