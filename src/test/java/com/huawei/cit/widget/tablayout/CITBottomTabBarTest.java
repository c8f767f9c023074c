/*
 * Fills a bottom tab bar with two text tabs, clicks the second tab's view twice and records the
 * listener calls. A second test checks that empty data leaves no tabs.
 */
package com.huawei.cit.widget.tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.huawei.cit.widget.tablayout.entity.TabEntity;
import com.huawei.cit.widget.tablayout.listener.CustomTabEntity;
import com.huawei.cit.widget.tablayout.listener.OnTabSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab bar's job: tapping a tab selects it and tells the listener; tapping it again reselects.
 */
@RunWith(RobolectricTestRunner.class)
public class CITBottomTabBarTest {
    @Test
    public void tappingTabsSelectsAndReselects() {
        CITBottomTabBar bar = new CITBottomTabBar(RuntimeEnvironment.getApplication());
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("Product", 0, 0));
        tabs.add(new TabEntity("Solution", 0, 0));
        bar.setTabData(tabs);
        List<String> events = new ArrayList<>();
        // Records both callbacks in one list so their order is checked too.
        bar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        });
        // Child 0 of the bar is the strip holding one view per tab.
        ViewGroup strip = (ViewGroup) bar.getChildAt(0);

        strip.getChildAt(1).performClick();
        // A second click on the already selected tab calls onTabReselect, not onTabSelect.
        strip.getChildAt(1).performClick();

        assertEquals(List.of("select 1", "reselect 1"), events);
        assertTrue(strip.getChildAt(1).isSelected());
        assertEquals(2, bar.getTabCount());
    }

    @Test
    public void emptyDataLeavesNoTabsAndIgnoresSelection() {
        CITBottomTabBar bar = new CITBottomTabBar(RuntimeEnvironment.getApplication());
        bar.setTabData(new ArrayList<>());
        // With no tabs, setCurrentTab(0) must return without throwing and leave the count at zero.
        bar.setCurrentTab(0);
        assertEquals(0, bar.getTabCount());
    }
}
