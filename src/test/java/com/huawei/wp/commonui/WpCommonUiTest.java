package com.huawei.wp.commonui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.huawei.cbg.wp.ui.dialog.R;
import com.huawei.wp.commonui.filter.SelectedHelper;
import com.huawei.wp.commonui.widget.WpDefaultView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The common ui: the filter's selection counts and the default view's kinds.
 */
@RunWith(RobolectricTestRunner.class)
public class WpCommonUiTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void selectionCountsFollowFlags() {
        SelectedHelper<String> helper = new SelectedHelper<>();
        helper.add(true, "north");
        helper.add(false, "south");
        helper.add(true, "north");

        helper.setFlag("south", true);

        assertEquals(2, helper.getSelectNum());
        assertEquals(0, helper.getUnselectNum());
        assertEquals(List.of("north", "south"), helper.getSelectObjects());
    }

    @Test
    public void removingHalfSelectedItemLowersUnselectedCount() {
        SelectedHelper<String> helper = new SelectedHelper<>();
        helper.add(SelectedHelper.STATUS_HALF_SELECTED, "east");

        helper.remove("east");

        assertEquals(0, helper.getUnselectNum());
    }

    @Test
    public void defaultViewShowsLoadFailed() {
        WpDefaultView view = new WpDefaultView(activity, null);

        view.setViewType(3);

        assertEquals(activity.getString(R.string.wp_default_load_failed), view.tipText.getText().toString());
    }
}
