package com.huawei.cbg.phoenix.cache;

import android.content.Context;

import com.huawei.cbg.phoenix.PhX;

/**
 * The app's private preferences files: the Phoenix default file or one named by the caller.
 */
public final class PhxSharedPreference extends PhxBaseSharedPreferences {
    private static final String DEFAULT_NAME = "phx_shared_preference";

    private PhxSharedPreference(String name) {
        super(PhX.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static PhxSharedPreference getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static PhxSharedPreference getInstance(String name) {
        return new PhxSharedPreference(name);
    }
}
