/*
 * Exposes named key-value stores to the core. Each method takes a store name, fetches
 * PhxSharedPreference.getInstance(name) through getInstance, and forwards the key, value or
 * default to that store. Nothing is held in this class, so every call looks the store up again.
 * destroy is empty and canDestroy returns false.
 */
package com.huawei.it.wmadapter.modules.utils;

import com.huawei.cbg.phoenix.cache.PhxSharedPreference;
import com.huawei.it.wmcore.modules.utils.IWmSharedPreferences;

import java.util.Map;

public class WmSharedPreferencesImpl implements IWmSharedPreferences {
    @Override
    public void destroy() {

    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public void clear(String name) {
        getInstance(name).clear();
    }

    @Override
    public boolean contains(String name, String key) {
        return getInstance(name).contains(key);
    }

    @Override
    public Map<String, ?> getAll(String name) {
        return getInstance(name).getAll();
    }

    /**
     * Each getter hands defValue to the store unchanged, so the store decides when the default is
     * returned.
     */
    @Override
    public boolean getBoolean(String name, String key, boolean defValue) {
        return getInstance(name).getBoolean(key, defValue);
    }

    @Override
    public float getFloat(String name, String key, float defValue) {
        return getInstance(name).getFloat(key, defValue);
    }

    @Override
    public int getInt(String name, String key, int defValue) {
        return getInstance(name).getInt(key, defValue);
    }

    @Override
    public long getLong(String name, String key, long defValue) {
        return getInstance(name).getLong(key, defValue);
    }

    @Override
    public String getString(String name, String key, String defValue) {
        return getInstance(name).getString(key, defValue);
    }

    /**
     * Every put overload passes the same trailing true to PhxSharedPreference.put, so any change
     * to that argument has to be made in all five.
     */
    @Override
    public void put(String name, String key, float value) {
        getInstance(name)
                .put(key, value, true);
    }

    @Override
    public void put(String name, String key, int value) {
        getInstance(name)
                .put(key, value, true);
    }

    @Override
    public void put(String name, String key, boolean value) {
        getInstance(name)
                .put(key, value, true);
    }

    @Override
    public void put(String name, String key, long value) {
        getInstance(name)
                .put(key, value, true);
    }

    @Override
    public void put(String name, String key, String value) {
        getInstance(name)
                .put(key, value, true);
    }

    @Override
    public void remove(String name, String key) {
        getInstance(name).remove(key);
    }

    /**
     * This is the single place where a store name becomes a PhxSharedPreference, so changing that
     * mapping needs an edit only here.
     */
    private PhxSharedPreference getInstance(String name) {
        return PhxSharedPreference.getInstance(name);
    }
}
