/*
 * Covers the single-choice drop-down adapter, the row holder's click forwarding and the name/code
 * helpers. The adapter's holders are created and bound by hand, with no RecyclerView, so clicks on
 * their row views exercise only the adapter's own selection logic. The helper tests use a small
 * Bean implementing IWpNameCodeBean to check the "All" label rule and removal of duplicate codes.
 */
package com.huawei.cbg.wp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.cbg.wp.ui.dropdown.adapter.WpSwitchListAdapter;
import com.huawei.cbg.wp.ui.dropdown.data.WpDropdownSwitchListData;
import com.huawei.cbg.wp.ui.list.BaseViewHolder;
import com.huawei.cbg.wp.ui.multiselect.MultiSelectViewHolder;
import com.huawei.cbg.wp.ui.namecode.IWpNameCodeBean;
import com.huawei.cbg.wp.ui.namecode.WpNameCodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The single-choice drop-down list and the name/code helpers behind the selection widgets.
 */
@RunWith(RobolectricTestRunner.class)
public class WpListsTest {
    @Test
    public void switchListClickMovesTheSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // "Week" starts selected, so the click below must move the selection away from it.
        WpDropdownSwitchListData first = new WpDropdownSwitchListData("Week", true);
        WpDropdownSwitchListData second = new WpDropdownSwitchListData("Month", false);
        WpSwitchListAdapter adapter = new WpSwitchListAdapter(activity);
        adapter.setDataList(new ArrayList<>(Arrays.asList(first, second)));
        List<WpDropdownSwitchListData> told = new ArrayList<>();
        adapter.setListItemListener(told::add);
        FrameLayout parent = new FrameLayout(activity);
        // Created and bound directly, so the adapter's listeners are attached to these views
        // without any layout.
        WpSwitchListAdapter.ListViewHolder row1 = adapter.onCreateViewHolder(parent, 0);
        WpSwitchListAdapter.ListViewHolder row2 = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row1, 0);
        adapter.onBindViewHolder(row2, 1);

        // Clicking Month should report it once, unselect the Week row and store Month's view as
        // selectedView.
        row2.itemView.performClick();

        assertEquals(List.of(second), told);
        assertFalse(row1.itemView.isSelected());
        assertTrue(row2.itemView.isSelected());
        assertSame(row2.itemView, adapter.selectedView);
    }

    @Test
    public void listHolderForwardsClicksAndLongPressesOfItsRow() {
        View row = new View(Robolectric.buildActivity(Activity.class).setup().get());
        MultiSelectViewHolder holder = new MultiSelectViewHolder(row);
        List<BaseViewHolder> clicked = new ArrayList<>();
        List<BaseViewHolder> pressed = new ArrayList<>();
        holder.setOnItemClickListener((h, position) -> clicked.add(h));
        holder.setOnItemLongClickListener((h, position) -> pressed.add(h));

        row.performClick();
        // performLongClick returns true only when a long-click listener consumed the press.
        assertTrue(row.performLongClick());

        assertEquals(List.of(holder), clicked);
        assertEquals(List.of(holder), pressed);
    }

    @Test
    public void showNameUsesAllLabelOnlyWhenEverythingIsSelected() {
        List<Bean> all = Arrays.asList(new Bean("North", "N"), new Bean("South", "S"));

        // Selecting every code (N and S) gives the "All" label; selecting only N gives the single
        // name, North.
        assertEquals("All", WpNameCodeUtils.getShowName(all, List.of("N", "S"), List.of("North", "South"), "All"));
        assertEquals("North", WpNameCodeUtils.getShowName(all, List.of("N"), List.of("North"), "All"));
    }

    @Test
    public void districtListKeepsFirstOfEachCode() {
        // Codes A and B each appear twice; districtList removes the later duplicates in place,
        // keeping the first of each in order, so a2 and b2 are dropped.
        List<Bean> list = new ArrayList<>(Arrays.asList(new Bean("a1", "A"), new Bean("b1", "B"),
            new Bean("a2", "A"), new Bean("c1", "C"), new Bean("b2", "B")));

        WpNameCodeUtils.districtList(list);

        assertEquals("a1,b1,c1", WpNameCodeUtils.spliceNames(list, ","));
    }

    /**
     * Minimal implementation for the helpers, returning the name and code fixed at construction.
     */
    private static final class Bean implements IWpNameCodeBean {
        private final String name;
        private final String code;

        Bean(String name, String code) {
            this.name = name;
            this.code = code;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getCode() {
            return code;
        }
    }
}
