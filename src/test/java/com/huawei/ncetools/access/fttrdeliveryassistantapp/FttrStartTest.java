/*
 * Two entry checks. startUp, called with a plain host activity, must launch the main screen, which
 * is then built from that same intent and shows the plan list. The main screen's menu icon must be
 * sized to its picture and must start the settings screen when clicked.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.FttrMainActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's FTTO tile enters the tool through FttrGlobalContext.startUp: the main screen opens
 * with its plan list and product tabs; its menu button, a picture of its own size, opens the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FttrStartTest {
    @Test
    public void startUpOpensTheMainScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startUp records a start on the host, and the shadow reads that intent back.
        FttrGlobalContext.getInstance().startUp(BaseApplication.getInstance(), host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FttrMainActivity.class.getName(), next.getComponent().getClassName());
        FttrMainActivity main = Robolectric.buildActivity(FttrMainActivity.class, next).setup().get();
        // Idling runs any work the main screen posted during setup before the list is looked up.
        ShadowLooper.idleMainLooper();
        assertNotNull(main.findViewById(R.id.presale_exp_rlv));
    }

    @Test
    public void menuButtonOpensSettings() {
        // visible() attaches and lays out the window, so the icon has a real width to compare.
        FttrMainActivity main = Robolectric.buildActivity(FttrMainActivity.class).setup().visible().get();
        ImageView menu = main.findViewById(R.id.iv_menu);
        assertNotNull(menu.getDrawable());
        assertEquals(menu.getDrawable().getIntrinsicWidth(), menu.getWidth());
        // performClick returns true only when a click listener is set.
        assertTrue(menu.performClick());
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
