package com.huawei.partner360library.util;

import android.content.Context;

import java.util.Locale;

/**
 * Constants of the older portal screens.
 */
public final class PortalConstant {
    /**
     * Language of the texts shown ("zh" shows the Chinese names), from the system locale.
     */
    public static String LANGUAGE = Locale.getDefault().getLanguage();

    private PortalConstant() {
    }

    /**
     * The app's private data folder, the only place the app writes files it names itself.
     */
    public static String getEnvPath(Context context) {
        return context.getApplicationInfo().dataDir;
    }
}
