/*
 * Gives static access to named preference files. Each method fetches the IWmSharedPreferences
 * module from WmModuleLoader on every call and passes its arguments through unchanged, so storage,
 * default values and write timing all belong to that module. The name argument picks the file and
 * the key picks the entry in it.
 */
package com.huawei.it.wmcore.utils;

import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.utils.IWmSharedPreferences;

import java.util.Map;

/**
 * Named preference files, served by the registered {@link IWmSharedPreferences} module.
 */
public class WmSharedPreferences {
    public static boolean getBoolean(String name, String key, boolean defaultValue) {
        return getModule().getBoolean(name, key, defaultValue);
    }

    public static String getString(String name, String key, String defaultValue) {
        return getModule().getString(name, key, defaultValue);
    }

    public static void put(String name, String key, boolean value) {
        getModule().put(name, key, value);
    }

    public static void put(String name, String key, String value) {
        getModule().put(name, key, value);
    }

    public static Map<String, ?> getAll(String name) {
        return getModule().getAll(name);
    }

    public static boolean contains(String name, String key) {
        return getModule().contains(name, key);
    }

    public static void remove(String name, String key) {
        getModule().remove(name, key);
    }

    public static void clear(String name) {
        getModule().clear(name);
    }

    /**
     * The module is not cached, so whichever module is registered at call time serves each call.
     */
    private static IWmSharedPreferences getModule() {
        return WmModuleLoader.getInstance().getModule(IWmSharedPreferences.class);
    }
}
