/*
 * Checks that values typed on two settings screens are written to the shared preferences and that
 * each screen closes after saving. The first test follows the settings activity's algorithm entry:
 * Robolectric only records the started intent, so the test builds the fragment container itself
 * from that intent. The second test builds the container directly with the quotation fragment's
 * extras, seeds the stored fee and saves an emptied field. Each test reads its key back with an
 * empty default and expects the container to be finishing.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.FragmentContainerActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.OfferConfigFragment;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings screen opens the algorithm settings, whose area value is kept in the preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SettingsTest {
    @Before
    public void setUp() {
        FttrTestSupport.useThisApplication();
    }

    @Test
    public void algorithmAreaIsSaved() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.algorithm_config_rl).performClick();
        // The returned intent is the one the click started, and building the container from it
        // passes on the same extras the settings screen chose.
        Intent next = FttrTestSupport.waitForStarted(settings);
        assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        FragmentContainerActivity container = Robolectric.buildActivity(FragmentContainerActivity.class, next)
                .setup().get();
        EditText area = container.findViewById(R.id.edt_ap_area);
        // The field is focused before its text is set, as it would be while a user types into it.
        area.requestFocus();
        area.setText("350");
        container.findViewById(R.id.tv_save_setting).performClick();
        // The value is stored as the string "350". The empty default makes an unsaved value read
        // as "" rather than as anything numeric.
        assertEquals("350", SharedPreferencesUtils.getStringPreferences(container, "algorithmAreaKey", ""));
        assertTrue(container.isFinishing());
    }

    @Test
    public void aClearedServiceFeeKeepsTheStoredOne() throws Exception {
        // The fee is seeded before the container is built, so the fragment starts with 15.0
        // already stored.
        SharedPreferencesUtils.setStringPreferences(BaseApplication.getInstance(), "serviceFeesKey", "15.0");
        // The quotation settings as Settings opens them.
        Intent intent = new Intent(BaseApplication.getInstance(), FragmentContainerActivity.class);
        // The title extra is only display text; FRAGMENT_KEY carrying
        // OfferConfigFragment.FRAGMENT_FLAG is what names the quotation fragment.
        intent.putExtra(FragmentContainerActivity.FRAGMENT_TITLE_KEY, "Quotation settings");
        intent.putExtra(FragmentContainerActivity.FRAGMENT_KEY, OfferConfigFragment.FRAGMENT_FLAG);
        FragmentContainerActivity container = Robolectric.buildActivity(FragmentContainerActivity.class, intent)
                .setup().get();
        EditText fees = container.findViewById(R.id.edt_service_fees);
        fees.requestFocus();
        // The field holds 30 and is then cleared, so the save sees an emptied field after an edit
        // rather than one never touched.
        fees.setText("30");
        fees.setText("");
        container.findViewById(R.id.tv_save_setting).performClick();
        // The stored fee is still 15.0: neither the empty string nor the intermediate 30 was
        // written, and the screen still closes.
        assertEquals("15.0", SharedPreferencesUtils.getStringPreferences(container, "serviceFeesKey", ""));
        assertTrue(container.isFinishing());
    }
}
