/*
 * Opens ProductActivity2 under Robolectric for resource p1 after the portal is started, and waits
 * until its attribute bar holds two tabs. Only then does it check the shown title and tap the
 * product picture. The tap is expected to start LargeImageActivity with the picture's URL as an
 * extra.
 */
package com.huawei.partner360phone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.huawei.cit.widget.tablayout.CITBottomTabBar;
import com.huawei.partner360phone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The old product picture screen shows the product and its attribute tabs fetched from the portal
 * and opens its picture large on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LegacyPortal.SANDBOX)
public class ProductActivity2Test {
    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every activity built below starts after the portal has been
        // started.
        LegacyPortal.start();
    }

    @Test
    public void showsTheProductAndOpensItsPicture() throws Exception {
        // RESOURCE_PARAM carries the resource id; p1 is the id whose title and picture URL the
        // assertions below expect.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity2.class)
                .putExtra("RESOURCE_PARAM", "p1");
        ProductActivity2 activity = Robolectric.buildActivity(ProductActivity2.class, intent).setup().get();
        CITBottomTabBar tabs = activity.findViewById(R.id.cit_video_attr_bar);
        // The assertions and the click below run only after this condition holds, so they see the
        // activity after its fetched data has been applied.
        LegacyPortal.await(() -> tabs.getTabCount() == 2);

        assertEquals("路由器", ((TextView) activity.findViewById(R.id.tv_video_title)).getText().toString());
        activity.findViewById(R.id.iv_product).performClick();
        // getNextStartedActivity returns the intent the click started without launching it, so the
        // large-image screen itself never runs here.
        Intent large = shadowOf(activity).getNextStartedActivity();
        assertEquals(LargeImageActivity.class.getName(), large.getComponent().getClassName());
        // The expected URL ends in p1.png, matching the id sent in RESOURCE_PARAM.
        assertEquals("http://127.0.0.1:9/p1.png", large.getStringExtra("RESOURCE_LARGE_IMAGE"));
    }
}
