/*
 * Checks three single screens on their own: a toast made by CommonUtils shows its text, the home
 * layout gives its page container more height than the bottom tabs, and the deregister screen's
 * submit with no network leaves no dialog showing. setUp starts LegacyPortal and sets the
 * last-click time to zero before each test.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.ViewExKt;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.activity.LegacyPortal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Faults met walking the screens from home: the app's toast, home's page area, and the
 * deregister screen offline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LegacyPortal.SANDBOX)
public class WalkMendsTest {
    @Before
    public void setUp() throws Exception {
        LegacyPortal.start();
        // A last-click time of zero means the performClick on the submit button below starts from
        // the same state every time.
        ViewExKt.setLastClickTime(0L);
    }

    @Test
    public void toastShowsItsText() {
        CommonUtils.showToast(RuntimeEnvironment.getApplication(), "Uploaded");
        // The toast uses its own view; its toast_text view must hold the string passed in.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("Uploaded", text.getText().toString());
    }

    @Test
    public void homePagesFillTheScreenAboveTheTabs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The home layout is inflated into a plain activity; idling the looper lets it be measured
        // and laid out, so the heights are real.
        activity.setContentView(R.layout.new_activity_home);
        shadowOf(Looper.getMainLooper()).idle();
        // The page container must be taller than the tab bar, since the pages fill the screen
        // above the tabs.
        assertTrue(activity.findViewById(R.id.fl_container).getHeight() > activity.findViewById(R.id.rg_home_nav).getHeight());
    }

    @Test
    public void deregisterOfflineClosesItsDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to anything that asks the
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);
        DeregisterServiceActivity activity = Robolectric.buildActivity(DeregisterServiceActivity.class).setup().get();
        activity.findViewById(R.id.logout_service_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no network, the dialog last shown by the submit must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
