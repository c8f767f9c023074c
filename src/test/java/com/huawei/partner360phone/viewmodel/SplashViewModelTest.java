package com.huawei.partner360phone.viewmodel;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360phone.activity.LegacyPortal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The splash asks the portal for its skin; only a skin other than the unchanged one turns the
 * screens grey.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LegacyPortal.SANDBOX)
public class SplashViewModelTest {
    @Test
    public void noSkinLeavesTheScreensInColour() throws Exception {
        LegacyPortal.start();
        PhxShareUtil.INSTANCE.removeShareValue("key_is_skin");
        new SplashViewModel().loadData(RuntimeEnvironment.getApplication());
        // Until the flag is stored, the two defaults read differently.
        LegacyPortal.await(() -> PhxShareUtil.INSTANCE.getShareValue("key_is_skin", true)
                .equals(PhxShareUtil.INSTANCE.getShareValue("key_is_skin", false)));

        assertFalse(PhxShareUtil.INSTANCE.getShareValue("key_is_skin", true));
    }
}
