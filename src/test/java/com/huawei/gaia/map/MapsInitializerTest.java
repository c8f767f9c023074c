package com.huawei.gaia.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.baidu.mapcom.BMapManager;
import com.huawei.gaia.map.baidu.MapsConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Start-up: a domestic start with a Baidu key chooses Baidu maps and starts its SDK; without
 * privacy consent the Baidu SDK is not started and the user is told.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsInitializerTest {
    @Test
    public void domesticStartChoosesBaidu() {
        GaiaTestSupport.startDomestic();
        assertEquals(1, MapsInitializer.getType());
        assertNotNull(BMapManager.getContext());
    }

    @Test
    public void baiduRefusesWithoutPrivacyConsent() {
        Context app = RuntimeEnvironment.getApplication();
        MapsConfiguration.getInstance().setAgreePrivacy(app, false);
        MapsConfiguration.getInstance().initialize(app);
        assertEquals(app.getString(R.string.gaia_agree_privacy_notice), ShadowToast.getTextOfLatestToast());
        MapsConfiguration.getInstance().setAgreePrivacy(app, true);
    }
}
