package com.huawei.appatomiccbb.utils.sharedpreference;

import android.content.Context;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;

/**
 * The sign-in framework's session data, kept in its own preferences file.
 */
public final class PhxSpUtil {
    static final String PHX_PREFS = "phx_info";

    private PhxSpUtil() {
    }

    public static void cleanPhxInfo() {
        BaseApplication.getInstance().getSharedPreferences(PHX_PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
