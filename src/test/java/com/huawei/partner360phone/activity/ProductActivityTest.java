/*
 * Opens ProductActivity for resource p1 and checks what it shows once the portal's data arrives:
 * the title, two attribute tabs, two content items and three rows in the first tab's detail list.
 * A second case opens it with an expired token cookie and expects the no-data view shown and the
 * attribute detail hidden. Both tests build the activity through open() after setUp has started
 * the portal. Each then blocks on LegacyPortal.await until the view state it asserts has been
 * reached.
 */
package com.huawei.partner360phone.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cit.widget.tablayout.CITBottomTabBar;
import com.huawei.partner360library.util.CookieManager;
import com.huawei.partner360phone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The old product screen shows a product fetched from the portal: its name, keywords, its video
 * and image pages and its attribute tabs, the first tab's text and pictures listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LegacyPortal.SANDBOX)
public class ProductActivityTest {
    @Before
    public void setUp() throws Exception {
        LegacyPortal.start();
    }

    /**
     * Builds the activity through its full Robolectric lifecycle with the resource id p1 in
     * RESOURCE_PARAM; setup() returns it resumed and visible.
     */
    private ProductActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("RESOURCE_PARAM", "p1");
        return Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFetchedProduct() throws Exception {
        ProductActivity activity = open();
        CITBottomTabBar tabs = activity.findViewById(R.id.cit_video_attr_bar);
        RecyclerView contents = activity.findViewById(R.id.rv_product_content);
        // Waiting on both counts together means neither is read before it has reached its expected
        // value.
        LegacyPortal.await(() -> tabs.getTabCount() == 2 && contents.getAdapter().getItemCount() == 2);

        assertEquals("路由器", ((TextView) activity.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals(2, tabs.getTabCount());
        assertEquals(2, contents.getAdapter().getItemCount());
        // the first tab: its text, then one row per picture
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_attr_detail)).getAdapter().getItemCount());
    }

    @Test
    public void signedOutShowsNoAttributes() throws Exception {
        // The cookie is set before the activity opens, so its requests carry token=expired; the
        // test expects this to leave the attribute area empty.
        CookieManager.INSTANCE.syncCookie("token=expired");
        ProductActivity activity = open();
        View noData = activity.findViewById(R.id.rl_no_data);
        // The no-data view turning visible is the awaited end state; the GONE state of
        // ll_video_attr_detail is only checked after it.
        LegacyPortal.await(() -> noData.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_video_attr_detail).getVisibility());
    }
}
