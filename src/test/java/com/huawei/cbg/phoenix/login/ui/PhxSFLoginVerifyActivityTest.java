/*
 * Checks the second-factor login flow under Robolectric. The logic module launches the verify
 * screen from a plain host activity. The test then builds that screen from the captured intent,
 * checks that it is bound and that its window is secure, and backs out of it. Results arrive
 * through the module's observable login info, so the observer must be registered before the
 * launch, and the main looper must be idled after the back press for the posted code to be
 * recorded.
 */
package com.huawei.cbg.phoenix.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.login.logic.IPhxLoginLogic;
import com.huawei.cbg.phoenix.login.logic.bean.PhxSFLoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhxSFLoginVerifyActivityTest {
    @Test
    public void secondFactorScreenOpensSecureAndReportsCancel() {
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        IPhxLoginLogic logic = PhX.module(IPhxLoginLogic.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        // observeForever keeps the observer active without a lifecycle owner; null values are
        // skipped so that only real results are collected.
        logic.getSFLoginInfo().observeForever((PhxSFLoginInfo info) -> {
            if (info != null) {
                codes.add(info.getCode());
            }
        });
        logic.startSFLoginVerify(host);
        // Robolectric records the host's startActivity call instead of launching it; the recorded
        // intent is reused below so its extras reach the screen.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PhxSFLoginVerifyActivity.class.getName(), started.getComponent().getClassName());

        PhxSFLoginVerifyActivity screen = Robolectric.buildActivity(PhxSFLoginVerifyActivity.class, started)
            .setup().get();
        assertNotNull(screen.binding);
        // FLAG_SECURE is one bit of the window flags, so masking checks it whatever other flags
        // are set.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        screen.onBackPressed();
        // Idling runs the posted result delivery; without it codes would still be empty. Backing
        // out is expected to report exactly one result, code 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), codes);
    }
}
