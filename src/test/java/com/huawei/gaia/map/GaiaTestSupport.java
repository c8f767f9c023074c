package com.huawei.gaia.map;

import android.content.Context;

import com.huawei.gaia.map.base.utils.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the SDK the way the app does (its init provider first, which Robolectric does not create),
 * in the domestic region with privacy agreed (Baidu maps).
 */
public final class GaiaTestSupport {
    private GaiaTestSupport() {
    }

    public static Context startDomestic() {
        Context app = RuntimeEnvironment.getApplication();
        AppUtils.setContext(app);
        Robolectric.setupContentProvider(GaiaMapInitProvider.class);
        MapsInitializer.setAgreePrivacy(app, true);
        MapsInitializer.startInit(true, System.currentTimeMillis(), false, null);
        return app;
    }
}
